/*
 * Chooses a Strategy implementation from the Android SDK level, which is read by reflection with
 * any failure treated as unknown. The nested holder reads the level once, when the holder class is
 * first initialized. createStrategy then compares that cached value against 24 on every call.
 */
package app.compat;

import app.modern.ModernStrategy;
import app.platform.BaseFactory;
import app.strategy.DefaultStrategy;
import app.strategy.Strategy;

import java.lang.reflect.Field;

public class SdkAwareFactory extends BaseFactory {

    @Override
    public final Strategy createStrategy() {
        Integer sdkVersion = SdkVersionHolder.sdkVersion;
        // A known level below 24 gives DefaultStrategy. An unknown level (null) or a level of 24
        // or more gives ModernStrategy: 23 leads to DefaultStrategy, while null or 24 leads to
        // ModernStrategy.
        return (sdkVersion != null && sdkVersion < 24) ? new DefaultStrategy() : new ModernStrategy();
    }

    public static final class SdkVersionHolder {
        // Read reflectively; null when unavailable or not positive.
        public static final Integer sdkVersion = getSdkVersion();

        /**
         * Any Throwable from the class lookup, the field lookup or the static read is swallowed,
         * so sdkVersion stays null.
         */
        private static Integer getSdkVersion(){
            Integer sdkVersion = null;
            try {
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Field sdkField = buildClass.getField("SDK_INT");
                Object candidate = sdkField.get(null);
                // A value that is not an Integer is ignored in the same way as a failure.
                if (candidate instanceof Integer){
                    sdkVersion = (Integer) candidate;
                }
            } catch (Throwable ignored) {
            }
            if(sdkVersion != null && sdkVersion > 0){
                return sdkVersion;
            }else{
                return null;
            }
        }
    }
}
