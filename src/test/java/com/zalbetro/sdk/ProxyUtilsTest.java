/*
 * Runs the platform init request four times against a scripted run of answers and records which
 * result method of the passed Caller each answer reaches. Each call waits for its own answer
 * before the next one starts, so the recorded order follows the script order.
 */
package com.zalbetro.sdk;

import static org.junit.Assert.assertEquals;

import com.zalbetro.sdk.base.bean.InitBean;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zenrario.cznws.AppDriver;
import com.zenrario.cznws.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A platform call's answer reaches the success method; a failed one the error method. */
public class ProxyUtilsTest extends AppTestBase {

    public static class Caller {
        /**
         * One entry per answer, written by whichever of the two methods below was called.
         */
        final List<String> heard = new ArrayList<>();

        public void refreshInit(InitBean bean) {
            heard.add("ok " + bean.getData());
        }

        public void refreshErrorInit(Integer code, String msg) {
            heard.add("error " + code);
        }
    }

    @Test
    public void noAnswerHttpErrorsAndBadJsonGoToTheErrorMethod() throws Exception {
        server.setChannelParams("7", Map.of("ProductCode", "c"));
        // The first three init requests consume these in order: a dropped connection, an HTTP 500
        // and an unparsable body. The fourth gets the normal answer built from the channel
        // parameters set above.
        server.script("init", "hangup", "500", "garbage");
        Caller caller = new Caller();
        for (int i = 1; i <= 4; i++) {
            ProxyUtils.getHttpProxy().init(caller, "7", "QK");
            // Copied into an effectively final local so the lambda can capture this loop's answer
            // count.
            int answers = i;
            AppDriver.waitFor("answer " + i, () -> caller.heard.size() == answers);
        }
        // A hangup and bad JSON both arrive as code -1, while the HTTP error passes its status of
        // 500 through.
        assertEquals(List.of("error -1", "error 500", "error -1", "ok {ProductCode=c}"), caller.heard);
    }
}
