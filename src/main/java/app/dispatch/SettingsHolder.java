/*
 * Mutable holder whose one public field keeps a Settings value.
 */
package app.dispatch;

import f.Settings;

public final class SettingsHolder {
    public Settings settings;
}
