/*
 * Singleton ObjectEncoder for ProcessorInputSix values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageTwo implements ObjectEncoder
{
    public static final ProcessorStageTwo INSTANCE = new ProcessorStageTwo();


    /**
     * Runs once on class initialization, after INSTANCE is created. FieldProperties.add is nested
     * three deep from ConstantProvider(1), a1_2.c wraps results with 2 and then 3, and j_2.g gets
     * the outermost.
     */
    static
    {
        androidx.activity.j_2.g(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class, new ConstantProvider(1)), 2)), 3)));
    }


    @Override
    public final void encode(Object value, Object encoderContext)
    {
        // Only ProcessorInputSix values pass this cast; any other type throws ClassCastException.
        ProcessorInputSix encodable = (ProcessorInputSix)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
