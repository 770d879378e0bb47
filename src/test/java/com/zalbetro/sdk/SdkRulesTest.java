/*
 * Pins the pure helpers under init, login and the platform requests: request signing and its field
 * filter, the old-user-id check, the derived ID card, and SessionUtils keeping its values across a
 * new instance. Each test calls the helper directly and compares it with fixed expected values, so
 * none of them needs the app to be running.
 */
package com.zalbetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalbetro.sdk.base.util.YileUtil;
import com.zalbetro.sdk.manager.util.ChannelGameUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.SignUtil;
import com.zenrario.cznws.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The rules that init, login and the platform requests rest on. */
public class SdkRulesTest extends AppTestBase {

    @Test
    public void theSignatureIsTheMd5OfTheSortedDecodedFieldsAndTheKey() {
        // The fields are put in reverse key order so the test proves that createLinkString sorts
        // them.
        Map<String, String> fields = new HashMap<>();
        fields.put("b", "Mg==");
        fields.put("a", "MQ==");
        // Each value is decoded before joining, as the expected a=1&b=2 shows, and pairs are
        // joined by key order with &.
        assertEquals("a=1&b=2", SignUtil.createLinkString(fields));
        // The digest covers the decoded link string and SignUtil's key, so a change to the
        // sorting, the decoding or the key alters it.
        assertEquals(SIGN_A1_B2, SignUtil.buildMysign(fields));

        // paraFilter must drop the sign and SIGN_TYPE fields and every entry whose value is empty
        // or null. The remaining values are returned still encoded.
        fields.put("sign", "x");
        fields.put("SIGN_TYPE", "md5");
        fields.put("empty", "");
        fields.put("none", null);
        assertEquals(Map.of("a", "MQ==", "b", "Mg=="), SignUtil.paraFilter(fields));
    }

    /**
     * Expected digest of the link string a=1&b=2 under SignUtil's key.
     */
    private static final String SIGN_A1_B2 = "069ff51eacd60f9bb86ebe55792b41ee";

    @Test
    public void oldUserIdsKeepTheirChannelIdForTheListedGamesAndChannels() {
        // The asserts give the whole rule under test. First argument 16 passes with both 80656 and
        // 81139, but 1775 passes only with 80656. Both 664 and 1802 pass with the value listed
        // beside them. Any unlisted pairing, or 0, fails.
        assertTrue(ChannelGameUtils.checkOlduserId("1775", "80656"));
        assertTrue(ChannelGameUtils.checkOlduserId("16", "80656"));
        assertFalse(ChannelGameUtils.checkOlduserId("1775", "81139"));
        assertTrue(ChannelGameUtils.checkOlduserId("16", "81139"));
        assertTrue(ChannelGameUtils.checkOlduserId("664", "81136"));
        assertTrue(ChannelGameUtils.checkOlduserId("1802", "80304"));
        assertFalse(ChannelGameUtils.checkOlduserId("1802", "2001"));
        assertFalse(ChannelGameUtils.checkOlduserId("0", "81138"));
    }

    @Test
    public void theDerivedCardCarriesTheBirthdayAndAValidCheckCharacter() {
        String birthday = YileUtil.getBirthdayByAge(20);
        // The birthday is January 1 of the current year minus the age, as yyyyMMdd: in year Y with
        // age 20 it is (Y-20) followed by 0101.
        assertEquals((java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 20) + "0101", birthday);
        String card = YileUtil.getIdCard(birthday);
        assertEquals(18, card.length());
        // Characters 6 through 13 of the 18-character card hold the birthday.
        assertEquals(birthday, card.substring(6, 14));
        // The check character: each of the first 17 digits is multiplied by its weight, and the
        // sum mod 11 indexes "10X98765432". A remainder of 0 gives '1' and a remainder of 2 gives
        // 'X'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += Character.getNumericValue(card.charAt(i)) * weights[i];
        }
        assertEquals("10X98765432".charAt(sum % 11), card.charAt(17));
    }

    @Test
    public void theSessionOutlivesItsInstance() throws Exception {
        SessionUtils session = SessionUtils.getInstance();
        session.setJFToken("token-1");
        session.setAge(17);
        session.setSwitch(true);
        session.setInitData(Map.of("ProductCode", "p"));
        // Nulling the static instance field makes the next getInstance build a new object, as a
        // restarted process would.
        Field instance = SessionUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        SessionUtils fresh = SessionUtils.getInstance();
        // Every value set on the old instance must come back from the new one, so SessionUtils
        // cannot keep these values only in the discarded object.
        assertEquals("token-1", fresh.getJFToken());
        assertEquals(17, fresh.getAge());
        assertTrue(fresh.isSwitch());
        assertEquals("p", fresh.getInitData().get("ProductCode"));
    }
}
