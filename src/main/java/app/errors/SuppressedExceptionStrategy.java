/*
 * Attaches a secondary exception to a primary one as a suppressed exception when the runtime
 * allows it, and otherwise hands both to the superclass method. The runtime level is read once, by
 * reflection, in a static nested holder. A null level counts as supporting suppression, so code
 * running off Android always uses addSuppressed.
 */
package app.errors;

import z9.Intrinsics;

public class SuppressedExceptionStrategy extends zh.a_2 {

    @Override
    public final void a(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        boolean supportsSuppressed;
        Integer sdkInt = SdkVersion.sdkInt;
        // Only a known level below 19 disables suppression, so level 18 goes to the superclass
        // while level 19 or an unknown (null) level uses addSuppressed.
        if (sdkInt != null && sdkInt.intValue() < 19) {
            supportsSuppressed = false;
        } else {
            supportsSuppressed = true;
        }

        if (supportsSuppressed) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }

    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION")
                        .getField("SDK_INT")
                        .get((Object) null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable e) {
                version = null;
            }

            // Values that are missing, not an Integer, or not positive all become null, which the
            // caller treats as supporting suppression.
            if (version != null && version.intValue() > 0) {
                sdkInt = version;
            } else {
                sdkInt = null;
            }

        }
    }
}
