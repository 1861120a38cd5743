/*
 * Checks the whois and DNS lookup screen by opening it from the main screen's whois tool, typing a
 * name and pressing lookup. Results arrive off the main thread, so lookUp polls until none of the
 * four result views still shows the loading text. The whois text comes from a server started once
 * for the class, and the canonical name is compared with what the JVM itself resolves.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import fixwifi.repairtool.mywifi.R;
import net.internic.whois.WhoisServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;

/**
 * The whois / DNS screen. whois.internic.net resolves to this machine through the JVM's
 * -Djdk.net.hosts.file=stubs/hosts, where the whois stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WhoisLookupJobTest {

    @BeforeClass
    public static void whoisStandIn() throws Exception {
        // Started once per class, before the first lookup of either test.
        WhoisServer.start();
    }

    private static WhoisDNSActivity lookUp(String name) throws InterruptedException {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        // Two seconds of main-looper time let delayed setup work of the main screen run before the
        // tool is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.tools_whois).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WhoisDNSActivity screen = Robolectric.buildActivity(WhoisDNSActivity.class, intent).setup().get();
        screen.domainText.setText(name);
        screen.findViewById(R.id.whois_lookup).performClick();
        TextView[] results = {screen.whoisText, screen.reachableText, screen.canonicalText, screen.addressesText};
        String loading = screen.getString(R.string.whois_loading);
        // Up to 300 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time; done
        // stays true only if every result view has left the loading text. On timeout the screen is
        // returned as it is, and the test's assertions report the failure.
        for (int i = 0; i < 300; i++) {
            boolean done = true;
            for (TextView result : results) done &= !loading.contentEquals(result.getText());
            if (done) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void showsWhoisAndDnsOfAName() throws Exception {
        WhoisDNSActivity screen = lookUp("localhost");
        assertEquals("Yes", screen.reachableText.getText().toString());
        // The expected canonical name is whatever the JVM resolves for localhost, so the check
        // does not depend on one machine's hosts setup; each address is followed by a semicolon.
        assertEquals(InetAddress.getByName("localhost").getCanonicalHostName(), screen.canonicalText.getText().toString());
        assertTrue(screen.addressesText.getText().toString().contains("127.0.0.1;"));
        assertTrue(screen.whoisText.getText().toString().contains("Domain Name: LOCALHOST"));

        // An empty name only raises a toast, and the earlier results, such as Yes, stay on screen.
        screen.domainText.setText("");
        screen.findViewById(R.id.whois_lookup).performClick();
        assertEquals(screen.getString(R.string.whois_enter_domain), ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", screen.reachableText.getText().toString());
    }

    @Test
    public void unknownNameShowsNoAndTheLookupError() throws Exception {
        // Names under .invalid never resolve, so reachability is No and the canonical and address
        // fields show the lookup error, which names the host.
        WhoisDNSActivity screen = lookUp("nosuchhost.invalid");
        assertEquals("No", screen.reachableText.getText().toString());
        assertTrue(screen.canonicalText.getText().toString().contains("nosuchhost.invalid"));
        assertTrue(screen.addressesText.getText().toString().contains("nosuchhost.invalid"));
    }
}
