package app.egl

import android.opengl.EGLConfig

/**
     * Wraps Android's [EGLConfig], with `equals` and `hashCode` delegating to the wrapped config.
     */
    data class EglConfigWrapper(val config: EGLConfig) {
        /**
         * Replaces the data-class default so the output shows the native config.
         */
        override fun toString(): String = "EglConfig(native=$config)"
    }
