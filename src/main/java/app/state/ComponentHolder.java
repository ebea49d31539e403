/*
 * Exposes a component's Style and Settings through two getters.
 */
package app.state;

import settings.Settings;

public interface ComponentHolder {
    Style getStyle();
    Settings getSettings();
}
