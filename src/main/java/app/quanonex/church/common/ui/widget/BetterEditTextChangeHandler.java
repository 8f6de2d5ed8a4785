package app.quanonex.church.common.ui.widget;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;

public final class BetterEditTextChangeHandler implements Function2 {
    private final int type;
    private final BetterEditText text;

    public BetterEditTextChangeHandler(BetterEditText betterEditText, int n) {
        this.type = n;
        this.text = betterEditText;
    }

    @Override
    public final Object invoke(Object textView, Object link) {
        // Type 0 answers whether a plain link click is blocked. Any other type answers the
        // long-click case. The arguments must be a TextView and a String.
        switch (this.type) {
            default: {
                return BetterEditText.isLinkLongClickBlocked(this.text, (TextView)textView, (String)link);
            }
            case 0: 
        }
        return BetterEditText.isLinkClickBlocked(this.text, (TextView)textView, (String)link);
    }
}
