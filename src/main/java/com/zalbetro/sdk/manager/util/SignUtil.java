/*
 * Produces request signatures: a parameter map is sorted by key, each Base64-encoded value is
 * decoded, the pairs are joined as key=value with "&", a signing key is appended, and the MD5
 * digest of that text is returned as lowercase hex. getSign(String[], Object[]) builds the map
 * through getMap, which Base64-encodes values and filters them with paraFilter, so every path
 * hands createLinkString encoded values.
 */
package com.zalbetro.sdk.manager.util;

import com.zalbetro.sdk.base.util.SecurityUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUtil {
	
	public static String buildMysign(Map<String, String> params) {
		return getMD5(createLinkString(params) + "YOUR_SIGN_KEY");
	}
	
	 public static String buildMysign(Map<String, String> params, String signKey) {
	        return getMD5(createLinkString(params) + signKey);
	    }
	
	/**
	 * Each byte is widened to 0..255 and written as two hex digits, so a 16-byte digest gives 32
	 * characters; byte -5 becomes 251, written "fb", and byte 10 is padded to "0a".
	 */
	public static String bytesToHex(byte[] bytes) {

		StringBuffer md5str = new StringBuffer();

		// 把数组每一字节换成16进制连成md5字符串

		int digital;

		for (int i = 0; i < bytes.length; i++) {

			digital = bytes[i];

			if (digital < 0) {

				digital += 256;

			}

			if (digital < 16) {

				md5str.append("0");

			}

			md5str.append(Integer.toHexString(digital));

		}

		return md5str.toString();

	}
	
	/**
	 * 把数组所有元素排序并按照于“参数=参数值”的模式用“&”字符拼接成字符串
	 * 
	 * @param params 需要排序并参与字符拼接的参数组
	 * @return 拼接后字符串
	 */
	public static String createLinkString(Map<String, String> params) {

		List<String> keys = new ArrayList<String>(params.keySet());
		// Sorting makes the output independent of map iteration order; {b: enc("2"), a: enc("1")}
		// yields "a=1&b=2".
		Collections.sort(keys);

		String prestr = "";

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
	        String value = SecurityUtils.decodeBase64String(
	                (params.get(key)));

			if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}

		return prestr;
	}
	
	
	public static String getMD5(String message) {

		String md5str = "";

		try {

			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象

			MessageDigest md = MessageDigest.getInstance("MD5");

			// 计算后获得字节数组

			byte[] bytes = md.digest(message.getBytes());

			// 把数组每一字节换成16进制连成md5字符串

			md5str = bytesToHex(bytes);

		} catch (Exception e) {

			// Any failure is only printed, and the method then returns the empty string instead of
			// throwing.
			e.printStackTrace();

		}

		return md5str;
	}
	
	
	private static Map<String, String> getMap(String[] paramKeys, Object[] paramValues) {
        Map<String, String> urlParams = new HashMap<String, String>();
        for (int i = 0; i < paramKeys.length; i++) {
            // Values are read from index i + 2, so paramValues needs at least paramKeys.length + 2
            // entries, and its first two are skipped.
            urlParams.put(paramKeys[i], SecurityUtils.encodeBase64String(paramValues[i + 2].toString()));
        }
        return paraFilter(urlParams);
    }
	
    public static String getSign(Map<String, String> map, String signKey) {
        return buildMysign(map, signKey);
    }

    public static String getSign(String[] paramKeys, Object[] paramValues) {
        return buildMysign(getMap(paramKeys, paramValues));
    }
    
    /** 过滤空值及签名相关参数*/
    public static Map<String, String> paraFilter(Map<String, String> map) {
        Map<String, String> result = new HashMap<String, String>();
        if (map != null && map.size() > 0) {

            Set<String> keys = map.keySet();
            for (String key : keys) {
                String value = map.get(key);
                // Null or empty values and "sign"/"sign_type" keys in any case are dropped; a null
                // or empty map yields an empty map.
                if (value == null || value.equals("") || key.equalsIgnoreCase("sign")
                        || key.equalsIgnoreCase("sign_type")) {
                    continue;
                }
                result.put(key, value);
            }
        }
        return result;
    }

	
    
}
