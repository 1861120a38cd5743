/*
 * Text span that recolours the characters it covers with the color field, read each time the paint
 * state is updated.
 */
package app.network;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class ColorSpan extends CharacterStyle implements UpdateAppearance {
    public int color;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
    }
}
