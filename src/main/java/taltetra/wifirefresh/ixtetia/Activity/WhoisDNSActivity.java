/*
 * Reads a domain, puts a loading text in all four result views, then starts four independent
 * lookup tasks. Each anonymous subclass overrides onPostExecute to hand its result and its
 * exception field to showResult. The views therefore fill in whatever order the tasks finish.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AllAddressesLookupTask;
import app.network.CanonicalHostLookupTask;
import app.network.ReachabilityCheckTask;
import app.network.WhoisLookupTask;
import fixwifi.repairtool.mywifi.R;

/**
 * Looks up a domain: its whois record, whether it answers within 3 s, its canonical host name and
 * all its addresses. Each result, or the lookup's error, is shown as its task finishes.
 */
public class WhoisDNSActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText domainText;
    public TextView whoisText, reachableText, canonicalText, addressesText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whois_dns);
        findViewById(R.id.backbtn).setOnClickListener(this);
        findViewById(R.id.whois_lookup).setOnClickListener(this);
        domainText = findViewById(R.id.whois_domain);
        whoisText = findViewById(R.id.whois_result);
        reachableText = findViewById(R.id.whois_reachable);
        canonicalText = findViewById(R.id.whois_canonical);
        addressesText = findViewById(R.id.whois_addresses);
    }

    @Override
    public void onClick(View view) {
        // The back button and the lookup button share this listener, and only the back button is
        // checked by id, so any other view wired to it would start a lookup.
        if (view.getId() == R.id.backbtn) {
            onBackPressed();
            return;
        }
        String domain = domainText.getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as empty and just shows
        // the toast.
        if (TextUtils.isEmpty(domain)) {
            Toast.makeText(this, R.string.whois_enter_domain, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is hidden only when some view has focus, because its window token is needed
        // for the call.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // All four views are reset first, so results from the previous domain are cleared before
        // the new lookups start.
        whoisText.setText(R.string.whois_loading);
        reachableText.setText(R.string.whois_loading);
        canonicalText.setText(R.string.whois_loading);
        addressesText.setText(R.string.whois_loading);
        // Each click creates a fresh task object for each of the four views.
        new WhoisLookupTask() {
            @Override
            public void onPostExecute(String result) {
                showResult(whoisText, result, exception);
            }
        }.execute(domain);
        new ReachabilityCheckTask() {
            @Override
            public void onPostExecute(String result) {
                showResult(reachableText, result, exception);
            }
        }.execute(domain);
        new CanonicalHostLookupTask() {
            @Override
            public void onPostExecute(String result) {
                showResult(canonicalText, result, exception);
            }
        }.execute(domain);
        new AllAddressesLookupTask() {
            @Override
            public void onPostExecute(String result) {
                showResult(addressesText, result, exception);
            }
        }.execute(domain);
    }

    /**
     * Shows the task's result, or its error message when it has none.
     */
    public void showResult(TextView view, String result, Exception exception) {
        // The error message is shown only when there is no result; if a result exists alongside an
        // exception, the result is shown.
        view.setText(result == null && exception != null ? exception.getMessage() : result);
    }
}
