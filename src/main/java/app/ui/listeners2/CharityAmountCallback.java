/*
 * Adapts a Kotlin single-argument callback to one of two static methods on a charity amount view,
 * chosen by an index fixed at construction.
 */
package app.ui.listeners2;

import android.view.View;

import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CharityAmountCallback implements Function1 {
    public final int index;

    public final CharityAmountViewImpl charityAmountView;

    public CharityAmountCallback(CharityAmountViewImpl charityAmountViewImpl, int index) {
        this.index = index;
        this.charityAmountView = charityAmountViewImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        int callbackIndex = this.index;
        CharityAmountViewImpl charityAmountViewImpl = this.charityAmountView;
        // Index 0 expects a String and every other index a View; an argument of the wrong type
        // fails the cast, and both paths return Unit.
        switch (callbackIndex) {
            case 0:
                CharityAmountViewImpl.onTextChanged(charityAmountViewImpl, (String) obj);
                return Unit.INSTANCE;
            default:
                CharityAmountViewImpl.onViewCallback(charityAmountViewImpl, (View) obj);
                return Unit.INSTANCE;
        }
    }
}
