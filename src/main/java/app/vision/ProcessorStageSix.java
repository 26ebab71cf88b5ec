/*
 * Singleton ObjectEncoder for ValueKey values. Its setup is the deepest of these stages.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageSix implements ObjectEncoder
{
    public static final ProcessorStageSix INSTANCE = new ProcessorStageSix();


    /**
     * Runs once at class initialization, after INSTANCE is created. Seven FieldProperties.add
     * calls with MarkerAnnotated are nested: the innermost takes ConstantProvider(1), and a1_2.c
     * wraps each successive result with 2, 3, 4, 5, 6 and finally 7. The outermost add is then
     * passed to j_2.g.
     */
    static
    {
        androidx.activity.j_2.g(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class, new ConstantProvider(1)), 2)), 3)),
                4)), 5)), 6)), 7)));
    }


    @Override
    public final void encode(Object value, Object encoderContext)
    {
        // A value that isn't a ValueKey fails this cast with ClassCastException.
        ValueKey encodable = (ValueKey)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
