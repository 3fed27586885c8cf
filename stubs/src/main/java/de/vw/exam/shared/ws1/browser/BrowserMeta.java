/* Stand-in for the shared data model's factory of browser elements. */
package de.vw.exam.shared.ws1.browser;

public final class BrowserMeta {

    public static final BrowserMeta FACTORY = new BrowserMeta();

    public ParameterSetBrowserTO createParameterSetBrowserTO() {
        return new ParameterSetBrowserTO();
    }
}
