// Stand-in for NiftyModalDialogEffects: a plain dialog with a title, a divider, a message and one
// button, in the given colours, that flips in when shown.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its whole layout in the constructor: a vertical panel with a title, a two-pixel divider,
 * a message and a button that stays hidden until withButton1Text gives it text. Each with-method
 * writes straight into one of those views or fields and returns the builder, so calls can be
 * chained before show, which plays the flip only when Flipv was chosen.
 */
public class NiftyDialogBuilder extends Dialog {

    private final LinearLayout root;
    private final TextView title;
    private final View divider;
    private final TextView message;
    private final Button button1;
    private Effectstype effect;

    private NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        root.addView(title);
        divider = new View(context);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        button1 = new Button(context);
        button1.setVisibility(View.GONE);
        root.addView(button1);
        setContentView(root);
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    /** Colour as "#RRGGBB". */
    public NiftyDialogBuilder withDividerColor(String color) {
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /** Colour as "#RRGGBB". */
    public NiftyDialogBuilder withDialogColor(String color) {
        root.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (effect == Effectstype.Flipv) {
            root.setRotationX(-90);
            root.animate().rotationX(0).setDuration(700).start();
        }
    }
}
