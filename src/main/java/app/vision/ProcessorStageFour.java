/*
 * Singleton ObjectEncoder for ProcessorInputEight values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageFour implements ObjectEncoder
{
    public static final ProcessorStageFour INSTANCE = new ProcessorStageFour();


    /**
     * Runs once at class initialization, after INSTANCE exists. Four FieldProperties.add calls are
     * nested: the innermost takes ConstantProvider(1), and a1_2.c wraps successive results with 2,
     * 3 and 4 before j_2.g gets the outermost.
     */
    static
    {
        androidx.activity.j_2.g(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class, new ConstantProvider(1)), 2)), 3)), 4)));
    }


    @Override
    public final void encode(Object value, Object encoderContext)
    {
        // Any value other than a ProcessorInputEight fails this cast with ClassCastException.
        ProcessorInputEight encodable = (ProcessorInputEight)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
