/*
 * Settings screen fragment that restores, shows and saves display and notification preferences. It
 * binds its layout by hand in onCreateView, then in onViewCreated fills four spinners and three
 * switches from AppPrefs and attaches listeners that write changes back. Turning on the speed or
 * data usage notification runs a two-step check: first READ_PHONE_STATE through EasyPermissions
 * under request 270, then usage access through AppOps. The notifySwitch field records which switch
 * started that check, so the later callbacks (settings return 666, permission results, rationale
 * refusal, dialog cancel) switch the right one back on or off. The data usage card runs the same
 * two checks under request 262 and then opens DataUsageActivity.
 */
package app.wifitest;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.wifi.adapter.SpinnerAdapter;
import androidx.viewbinding.ViewBindings;
import databinding.FragmentSettingsBinding;
import notification.NotificationHelper;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;
import taltetra.wifirefresh.ixtetia.Activity.PrivacyPolicyActivity;
import taltetra.wifirefresh.ixtetia.Services.NotifcationWifiService;

import app.network.AppPrefs;

import androidx.core.content.ContextCompat;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Acts as the click listener for the four cards and receives EasyPermissions grant, denial and
 * rationale callbacks. Its methods assume onCreateView and onViewCreated have both run, because
 * binding, context and settings are only assigned there.
 */
public class DataUsageFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    /**
     * Created in onViewCreated. Every switch listener and permission callback reads and writes
     * notification flags through it, so they must not run before that point.
     */
    public AppPrefs settings;
    public static final String TAG = DataUsageFragment.class.getName();
    /**
     * Taken from the inflated view in onCreateView. Used by the wifi switch listener to start and
     * stop the notification service.
     */
    public Context context;
    public FragmentSettingsBinding binding;
    /**
     * Shared by all four card clicks, so one accepted tap blocks taps on any card for the next
     * 1000 ms.
     */
    public long lastClickTime = 0L;
    // The notification switch (speed or data usage) whose turning on started the permission flow.
    public CompoundButton notifySwitch;

    /**
     * The only runtime permission requested here. Both request codes, 262 and 270, ask for this
     * same array.
     */
    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the layout without a generated inflate call: every required child is looked up by id,
     * and the binding is built only when all of them exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Before each lookup, i is set to the id about to be checked. If a lookup fails, the
        // exception below can then name that view's resource.
        int i = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.ads;
            TextView ads = (TextView) ViewBindings.findChildViewById(view, R.id.ads);
            if (ads != null) {
                i = R.id.datausage_ll;
                CardView datausageLl = (CardView) ViewBindings.findChildViewById(view, R.id.datausage_ll);
                if (datausageLl != null) {
                    i = R.id.datausage_main_ll;
                    LinearLayout datausageMainLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.datausage_main_ll);
                    if (datausageMainLl != null) {
                        i = R.id.for_kb_per_s_ll;
                        RelativeLayout forKbPerSLl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.for_kb_per_s_ll);
                        if (forKbPerSLl != null) {
                            i = R.id.for_mb_per_s_ll;
                            RelativeLayout forMbPerSLl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.for_mb_per_s_ll);
                            if (forMbPerSLl != null) {
                                i = R.id.for_mbps_ll;
                                RelativeLayout forMbpsLl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.for_mbps_ll);
                                if (forMbpsLl != null) {
                                    i = R.id.privacypolicy;
                                    CardView privacypolicy = (CardView) ViewBindings.findChildViewById(view, R.id.privacypolicy);
                                    if (privacypolicy != null) {
                                        i = R.id.rate;
                                        CardView rate = (CardView) ViewBindings.findChildViewById(view, R.id.rate);
                                        if (rate != null) {
                                            i = R.id.root_ll;
                                            LinearLayout rootLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.root_ll);
                                            if (rootLl != null) {
                                                i = R.id.share;
                                                ImageView share = (ImageView) ViewBindings.findChildViewById(view, R.id.share);
                                                if (share != null) {
                                                    i = R.id.shareapp;
                                                    CardView shareapp = (CardView) ViewBindings.findChildViewById(view, R.id.shareapp);
                                                    if (shareapp != null) {
                                                        i = R.id.spinner_scalekb_per_s;
                                                        Spinner spinnerScalekbPerS = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_scalekb_per_s);
                                                        if (spinnerScalekbPerS != null) {
                                                            i = R.id.spinner_scalemb_per_s;
                                                            Spinner spinnerScalembPerS = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_scalemb_per_s);
                                                            if (spinnerScalembPerS != null) {
                                                                i = R.id.spinner_scalembps;
                                                                Spinner spinnerScalembps = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_scalembps);
                                                                if (spinnerScalembps != null) {
                                                                    i = R.id.spinner_unit;
                                                                    Spinner spinnerUnit = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_unit);
                                                                    if (spinnerUnit != null) {
                                                                        i = R.id.switch_datausage;
                                                                        SwitchCompat switchDatausage = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_datausage);
                                                                        if (switchDatausage != null) {
                                                                            i = R.id.switch_speedmonitor;
                                                                            SwitchCompat switchSpeedmonitor = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_speedmonitor);
                                                                            if (switchSpeedmonitor != null) {
                                                                                i = R.id.switch_wifi;
                                                                                SwitchCompat switchWifi = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_wifi);
                                                                                if (switchWifi != null) {
                                                                                    i = R.id.txtrepair;
                                                                                    TextView txtrepair = (TextView) ViewBindings.findChildViewById(view, R.id.txtrepair);
                                                                                    if (txtrepair != null) {
                                                                                        i = R.id.wifi_main_ll;
                                                                                        LinearLayout wifiMainLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wifi_main_ll);
                                                                                        if (wifiMainLl != null) {
                                                                                            // Reached only when every lookup above found its
                                                                                            // view. The root is cast to FrameLayout, so the
                                                                                            // layout's root must be that type.
                                                                                            binding = new FragmentSettingsBinding((FrameLayout) view, adContainer, ads, datausageLl, datausageMainLl, forKbPerSLl, forMbPerSLl, forMbpsLl, privacypolicy, rate, rootLl, share, shareapp, spinnerScalekbPerS, spinnerScalembPerS, spinnerScalembps, spinnerUnit, switchDatausage, switchSpeedmonitor, switchWifi, txtrepair, wifiMainLl);


                                                                                            // Assigned here rather than in onCreate, so context
                                                                                            // is only available once the view has been inflated.
                                                                                            context = view.getContext();
                                                                                            return binding.rootView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup. For example, if spinner_unit is missing, i holds
        // R.id.spinner_unit and the message ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Restores the saved choices into each widget before attaching that widget's listener, then
     * attaches the listeners that persist later changes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills adContainer with a native ad; the layout has no other use for that container.
        BannerAdLoader.loadNativeBigAd(getActivity(),
                binding.adContainer,
                R.string.manual_native_applovin_ad);

        binding.datausageLl.setOnClickListener(this);
        binding.privacypolicy.setOnClickListener(this);
        binding.shareapp.setOnClickListener(this);
        binding.rate.setOnClickListener(this);
        // The first point where settings exists, so nothing that reads preferences may be wired up
        // before this line.
        settings = new AppPrefs(getActivity());
        binding.datausageLl.setVisibility(VISIBLE);
        binding.datausageLl.setVisibility(VISIBLE);
        //Spinner Setup 1
        String[] unitType = new String[]{"Mbps", "MB/s", "KB/s"};
        SpinnerAdapter unitAdapter = new SpinnerAdapter(getActivity(), unitType);
        binding.spinnerUnit.setAdapter(unitAdapter);

        // Matches the stored unit string against each option, defaulting to "Mbps". On a match it
        // marks the adapter row, selects it on the spinner and shows only the scale row for that
        // unit. For example, "MB/s" gives i = 1, which hides all three rows and then shows
        // forMbPerSLl. If the stored string matches no option, hideUnitViews is never called and
        // the rows keep their layout visibility.
        for (int i = 0; i < 3; i++) {
            if (settings.preferences.getString("PREF_SELECTED_UNIT", "Mbps").equals(unitType[i])) {
                unitAdapter.selectedPosition = i;
                unitAdapter.notifyDataSetChanged();
                binding.spinnerUnit.setSelection(i);
                hideUnitViews();
                if (i == 0) {
                    binding.forMbpsLl.setVisibility(VISIBLE);
                } else if (i == 1) {
                    binding.forMbPerSLl.setVisibility(VISIBLE);
                } else {
                    binding.forKbPerSLl.setVisibility(VISIBLE);
                }
            }
        }

        // The listener gets the fragment, the adapter and the same options array, so positions it
        // receives line up with unitType.
        binding.spinnerUnit.setOnItemSelectedListener(new UnitSelectionListener(this, unitAdapter, unitType));

        //Spinner Setup 2
        String[] mbpsScale = new String[]{"100", "500", "1000"};
        SpinnerAdapter mbpsScaleAdapter = new SpinnerAdapter(getActivity(), mbpsScale);
        binding.spinnerScalembps.setAdapter(mbpsScaleAdapter);

        // Same restore pattern for the Mbps scale, with "100" as the default. The comparison is an
        // exact string match, so a stored "250" selects nothing and leaves the adapter's
        // selectedPosition untouched.
        for (int i = 0; i < 3; i++) {
            if (settings.preferences.getString("PREF_SELECTED_SCALE_MBPS", "100").equals(mbpsScale[i])) {
                mbpsScaleAdapter.selectedPosition = i;
                mbpsScaleAdapter.notifyDataSetChanged();
                binding.spinnerScalembps.setSelection(i);
            }
        }

        binding.spinnerScalembps.setOnItemSelectedListener(new MbpsScaleSelectedListener(this, mbpsScaleAdapter, mbpsScale));

        //Spinner Setup 3
        String[] mbpsPerSecScale = new String[]{"10", "50", "100"};
        SpinnerAdapter mbPerSecScaleAdapter = new SpinnerAdapter(getActivity(), mbpsPerSecScale);

        binding.spinnerScalembPerS.setAdapter(mbPerSecScaleAdapter);

        // Same restore pattern for the MB/s scale, with "10" as the default.
        for (int i = 0; i < 3; i++) {
            if (settings.preferences.getString("PREF_SELECTED_SCALE_MB_P_S", "10").equals(mbpsPerSecScale[i])) {
                mbPerSecScaleAdapter.selectedPosition = i;
                mbPerSecScaleAdapter.notifyDataSetChanged();
                binding.spinnerScalembPerS.setSelection(i);
            }
        }

        binding.spinnerScalembPerS.setOnItemSelectedListener(new MbPerSecScaleSelectedListener(this, mbPerSecScaleAdapter, mbpsPerSecScale));

        //Spinner Setup 4
        String[] kbpsPerSecScale = new String[]{"5000", "10000", "25000"};
        SpinnerAdapter kbPerSecScaleAdapter = new SpinnerAdapter(getActivity(), kbpsPerSecScale);

        binding.spinnerScalekbPerS.setAdapter(kbPerSecScaleAdapter);

        // Same restore pattern for the KB/s scale, with "5000" as the default.
        for (int i = 0; i < 3; i++) {
            if (settings.preferences.getString("PREF_SELECTED_SCALE_KB_P_S", "5000").equals(kbpsPerSecScale[i])) {
                kbPerSecScaleAdapter.selectedPosition = i;
                kbPerSecScaleAdapter.notifyDataSetChanged();
                binding.spinnerScalekbPerS.setSelection(i);
            }
        }

        binding.spinnerScalekbPerS.setOnItemSelectedListener(new KbpsScaleSelectedListener(this, kbPerSecScaleAdapter, kbpsPerSecScale));


        // The speed flag is read with default 0, so the switch starts off when nothing is stored.
        // Only 0 and 1 are handled; any other value leaves the switch as the layout set it.
        int speedNotification = settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0);

        // setChecked runs here, before the listener is attached, so restoring the state writes no
        // preference and starts no permission flow.
        switch (speedNotification) {
            case 0:
                binding.switchSpeedmonitor.setChecked(false);
                break;
            case 1:
                binding.switchSpeedmonitor.setChecked(true);
                break;
        }


        // Defaults to the speed switch, so callbacks that arrive before any toggle act on that
        // switch.
        notifySwitch = binding.switchSpeedmonitor;
        binding.switchSpeedmonitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set to 0 before disableNotification reads both flags back. For
                // example, turning speed off while usage is 1 calls disableNotification(activity,
                // 0, 1).
                if (!isChecked) {
                    settings.preferences.edit().remove("PREF_NOTIFICATION_SPEED").apply();
                    settings.putInt("PREF_NOTIFICATION_SPEED", 0);
                    NotificationHelper.disableNotification(getActivity(),
                            settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                            settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
                } else {
                    settings.preferences.edit().remove("PREF_NOTIFICATION_SPEED").apply();
                    // The speed flag becomes 1 before the permission check, so an enable call on
                    // any later path reads speed 1.
                    settings.putInt("PREF_NOTIFICATION_SPEED", 1);
                    notifySwitch = binding.switchSpeedmonitor;
                    dataUsage_DatausagePermissionTaskNotification();
                }

            }
        });



        // Unlike the other two flags, the wifi flag defaults to 1, so the wifi switch starts on
        // when nothing has been stored.
        int wifiNotification = settings.preferences.getInt("PREF_NOTIFICATION_WIFI", 1);
        switch (wifiNotification) {
            case 0:
                binding.switchWifi.setChecked(false);
                break;
            case 1:
                binding.switchWifi.setChecked(true);
                break;
        }


        // Built once and shared by both branches of the listener below; the same component intent
        // is both started and stopped.
        Intent intent = new Intent(context, NotifcationWifiService.class).setAction("ACTION_START_FOREGROUND_SERVICE");
        binding.switchWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored flag changes and the wifi notification service is stopped or started
                // with the Intent above.
                if (! isChecked) {
                    settings.preferences.edit().remove("PREF_NOTIFICATION_WIFI").apply();
                    settings.putInt("PREF_NOTIFICATION_WIFI", 0);
                    context.stopService(intent);
                } else {
                    settings.preferences.edit().remove("PREF_NOTIFICATION_WIFI").apply();
                    settings.putInt("PREF_NOTIFICATION_WIFI", 1);
                    ContextCompat.startForegroundService(context, intent);
                }
            }
        });

        // Usage flag defaults to 0, so the data usage switch starts off when nothing is stored.
        int usageNotification = settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0);

        switch (usageNotification) {
            case 0:
                binding.switchDatausage.setChecked(false);
                break;
            case 1:
                binding.switchDatausage.setChecked(true);
                break;
        }


        binding.switchDatausage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The off path mirrors the speed switch: store 0 first, then pass both current
                // flags to disableNotification.
                if (! isChecked) {
                    settings.preferences.edit().remove("PREF_NOTIFICATION_USAGE").apply();
                    settings.putInt("PREF_NOTIFICATION_USAGE", 0);
                    NotificationHelper.disableNotification(getActivity(),
                            settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                            settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
                } else {
                    // The on path does not write the usage flag itself. It is written later from
                    // switchDatausage.isChecked() on whichever path ends in enableNotification.
                    notifySwitch = binding.switchDatausage;
                    dataUsage_DatausagePermissionTaskNotification();
                }
            }
        });

    }

    /**
     * Handles returns from the usage access settings screen. 565 comes from the card flow's
     * repeated prompt and 666 from the notification flow; other codes, including 16061 from the
     * settings dialog, only reach the log.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are joined with no separator, so 666 with result -1 logs as
        // "666-1".
        Log.e(TAG, "onActivityResult: " + requestCode + resultCode);
        // In this class, 565 is only started by the allow button inside this same block. So while
        // access is still missing, each return from settings shows the dialog again.
        if (requestCode == 565) {

            if (! hasUsageStatsPermission()) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_datausage_permission);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                CardView allowCv = dialog.findViewById(R.id.allow);
                CardView cancelCv = dialog.findViewById(R.id.cancel);

                //to open other app settings
                allowCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(i, 565, null);
                        dialog.cancel();
                    }
                });

                cancelCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        }
        // Return from the settings screen opened by the notification flow's allow button. Usage
        // access alone decides the outcome here.
        if (requestCode == 666) {

            // The usage flag is written before enableNotification, so the helper reads its new value.
            if (hasUsageStatsPermission()) {
                settings.preferences.edit().remove("PREF_NOTIFICATION_USAGE").apply();
                settings.putInt("PREF_NOTIFICATION_USAGE", binding.switchDatausage.isChecked() ? 1 : 0);
                // The switch normally stays checked while the user is in settings, so this call
                // usually changes nothing and fires no listener.
                notifySwitch.setChecked(true);
                NotificationHelper.enableNotification(getActivity(),
                        settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                        settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
            } else {
                // Unchecking fires that switch's listener, which stores 0 for its flag and calls
                // disableNotification. The call below then runs with the flags already updated.
                notifySwitch.setChecked(false);
                NotificationHelper.disableNotification(getActivity(),
                        settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                        settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
            }
        }
    }


    /**
     * This and the following lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * EasyPermissions calls this method again by itself once request 262 is fully granted. The
     * data usage card therefore resumes without another tap after the permission prompt.
     */
    @AfterPermissionGranted(262)
    public void dataUsage_CallPermissionTask() {

        // Checks run in a fixed order: the phone state permission first, then usage access.
        // DataUsageActivity opens only when both are present.
        if (EasyPermissions.hasPermissions(getActivity(), PHONE_STATE_PERMISSIONS)) {
            Log.e(TAG, "dataUsage_CallPermissionTask: if ");
            if (! hasUsageStatsPermission()) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_datausage_permission);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                CardView allowCv = dialog.findViewById(R.id.allow);
                CardView cancelCv = dialog.findViewById(R.id.cancel);

                //to open other app settings
                allowCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        // Started without a result code, so nothing runs when the user comes back
                        // from settings. A second tap on the card repeats the checks.
                        startActivity(i);
                        dialog.cancel();
                    }
                });

                cancelCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            } else {
                // Both checks passed: the data usage screen opens and an interstitial is requested
                // straight after.
                Intent intent = new Intent(getActivity(), DataUsageActivity.class);
                startActivity(intent);
                InterstitialAdManager.showInterstitial(getActivity());
            }
        } else {

            Log.e(TAG, "dataUsage_CallPermissionTask: else ");

            // Shows the rationale and asks under 262. A grant leads back into this method through
            // the annotation; a denial goes to onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phonestate), 262, PHONE_STATE_PERMISSIONS);

        }
    }

    /**
     * Annotated with 270, as is the permission request further down; 262 is the code of
     * dataUsage_CallPermissionTask.
     */
    @AfterPermissionGranted(270)
    public void dataUsage_DatausagePermissionTaskNotification() {

        // Same two checks as the card flow. When both pass, notifications are enabled instead of a
        // screen being opened, and outcomes are applied to notifySwitch.
        if (EasyPermissions.hasPermissions(getActivity(), PHONE_STATE_PERMISSIONS)) {
            Log.e(TAG, "dataUsage_CallPermissionTask: if ");
            if (! hasUsageStatsPermission()) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_datausage_permission);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                CardView allowCv = dialog.findViewById(R.id.allow);
                CardView cancelCv = dialog.findViewById(R.id.cancel);

                //to open other app settings
                allowCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        // Uses 666 so that onActivityResult can turn notifySwitch on or off once
                        // the user returns from settings.
                        startActivityForResult(i, 666, null);
                        dialog.cancel();
                    }
                });

                cancelCv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling turns the switch that asked off. That fires its listener, which
                        // stores 0 and disables the notification.
                        notifySwitch.setChecked(false);
                        dialog.dismiss();
                    }
                });

            } else {
                // Both checks already pass. The usage flag is copied from the data usage switch
                // before the enable call reads it. For example, turning speed on while the usage
                // switch is off stores usage 0 and calls enableNotification(activity, 1, 0).
                settings.preferences.edit().remove("PREF_NOTIFICATION_USAGE").apply();
                settings.putInt("PREF_NOTIFICATION_USAGE", binding.switchDatausage.isChecked() ? 1 : 0);
                NotificationHelper.enableNotification(getActivity(),
                        settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                        settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
            }
        } else {

            Log.e(TAG, "dataUsage_CallPermissionTask: else ");

            // Asks under 270. A grant comes back through onPermissionsGranted and the annotation
            // above; refusing the rationale comes back through onRationaleDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phonestate), 270, PHONE_STATE_PERMISSIONS);

        }
    }


    /**
     * Acts only when some permission is permanently denied. In that case, asking again would show
     * no prompt, so a dialog pointing to the app's settings is shown; a plain denial does nothing
     * here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        //PermissionHelper handles logic to check if user permanently denied a permission
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Context c = getContext();
            // Each text starts as null and is always replaced: the isEmpty checks load the
            // rationale, title and button texts from resources.
            String rationale = null;
            if (TextUtils.isEmpty(rationale)) {
                rationale = c.getString(R.string.rationale_ask_again);
            }
            String title = null;
            if (TextUtils.isEmpty(title)) {
                title = c.getString(R.string.title_settings_dialog);
            }
            String positiveButton = null;
            String negativeButton = null;
            if (TextUtils.isEmpty(positiveButton)) {
                positiveButton = c.getString(android.R.string.ok);
            }
            if (TextUtils.isEmpty(negativeButton)) {
                negativeButton = c.getString(android.R.string.cancel);
            }
            int theme = -1;
            // Request code 16061 returns through onActivityResult, which only logs it.
            AppSettingsDialog dialog = new AppSettingsDialog.Builder(this).setThemeResId(theme).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build();
            dialog.show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        // Only the notification switches' request (270) turns a switch; the card's 262 is handled by
        // dataUsage_CallPermissionTask alone.
        if (requestCode != 270) {
            return;
        }
        // The decision is based on usage access only. The switch that asked and both helper calls
        // follow whether that access is present.
        if (hasUsageStatsPermission()) {
            // Flag first, then the switch, then the helper call, so enableNotification sees the
            // usage flag matching the data usage switch.
            settings.preferences.edit().remove("PREF_NOTIFICATION_USAGE").apply();
            settings.putInt("PREF_NOTIFICATION_USAGE", binding.switchDatausage.isChecked() ? 1 : 0);
            notifySwitch.setChecked(true);
            NotificationHelper.enableNotification(getActivity(),
                    settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                    settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
        } else {
            // Unchecking fires that switch's listener, which stores 0 and disables before the
            // explicit disable call below.
            notifySwitch.setChecked(false);
            NotificationHelper.disableNotification(getActivity(),
                    settings.preferences.getInt("PREF_NOTIFICATION_SPEED", 0),
                    settings.preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Forwards the platform result to EasyPermissions. It dispatches to onPermissionsGranted
        // or onPermissionsDenied and calls the annotated method for the code once all its
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);


    }

    /**
     * Accepting the rationale needs no handling here; the system prompt follows and its result
     * comes back through onRequestPermissionsResult.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // A declined rationale for 270 turns the switch that asked off, and its listener then stores 0.
        if (requestCode == 270) {
            notifySwitch.setChecked(false);
        }
    }


    /**
     * Every branch first checks the shared 1000 ms window. Rejected taps return without updating
     * lastClickTime, so the window runs from the last accepted tap.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rate:
                // Example: an accepted tap on rate at 5000 ms blocks a share tap at 5600 ms (600 <
                // 1000). A tap at 6100 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Opens the rate-us dialog built by InterstitialHelper and passes false to showAd.
                InterstitialHelper.createRateUsDialog(getActivity()).showAd(getActivity(),false);

                break;
            case R.id.shareapp:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Builds a plain-text share with the app name as subject and a store link built
                // from the package name. Any exception while building or starting the chooser is
                // caught, and the tap then has no effect.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getActivity().getApplicationContext().getResources().getString(R.string.app_name));

                    String sAux = "Download " + getActivity().getApplicationContext().getResources().getString(R.string.app_name) +
                            " application from  " +
                            " - " + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, null));
                } catch (Exception e) {
                }
                break;
            case R.id.privacypolicy:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Opens the privacy policy screen with no extras and no result expected.
                Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.datausage_ll:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Runs the card flow: it may request the phone state permission, show the usage
                // access dialog, or open DataUsageActivity.
                dataUsage_CallPermissionTask();

                break;

        }
    }
    /**
     * Looks up this app's uid and asks AppOps about the usage stats op for that uid and package.
     * NameNotFoundException returns false; getActivity() must be non-null, so the fragment must
     * still be attached.
     */
    public final boolean hasUsageStatsPermission() {
        try {
            ApplicationInfo applicationInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
            // return false.
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hides all three scale rows. During restore, the caller then shows the one row that matches
     * the selected unit.
     */
    public void hideUnitViews() {
        binding.forMbPerSLl.setVisibility(GONE);
        binding.forKbPerSLl.setVisibility(GONE);
        binding.forMbpsLl.setVisibility(GONE);
    }


}
