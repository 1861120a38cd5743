import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_Detector_Fragment;
import android.animation.ValueAnimator;

@RunWith(RobolectricTestRunner.class)
public class TmpRippleTest {
    @Test
    public void t() {
        Wifi_Detector_Fragment s = Robolectric.buildActivity(Wifi_Detector_Fragment.class).create().get();
        System.out.println("RIPPLE started=" + s.rippleBackground.animatorSet.isStarted() + " running=" + s.rippleBackground.animatorSet.isRunning() + " n=" + s.rippleBackground.animatorSet.getChildAnimations().size() + " scale=" + ValueAnimator.getDurationScale());
        s.rippleBackground.animatorSet.start();
        System.out.println("RIPPLE2 started=" + s.rippleBackground.animatorSet.isStarted());
    }
}
