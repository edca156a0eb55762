/*
 * Receives a script evaluation result and casts it to a String.
 */
package id.co.sellator.runner;

import android.webkit.ValueCallback;

public final class LanguageCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object lang)  {
        String res = (String) lang;
    }
}
