/*
 * Stand-in for the Yandex AppMetrica SDK, which this build cannot have: a configuration that
 * holds nothing, since the stand-in YandexMetrica contacts no service.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {

    private YandexMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    /** Always false: this build has no way to set it. */
    public boolean isFirstActivationAsUpdate() {
        return false;
    }

    public static class Builder {

        private Builder() {
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
