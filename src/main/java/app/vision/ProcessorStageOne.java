/*
 * Singleton ObjectEncoder for ProcessorInputZero values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageOne implements ObjectEncoder
{
    public static final ProcessorStageOne INSTANCE = new ProcessorStageOne();


    /**
     * Runs once on class initialization, after INSTANCE is built. Three nested FieldProperties.add
     * calls start from ConstantProvider(1), with a1_2.c wrapping results with 2 and then 3; j_2.g
     * receives the outermost.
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
        // A value of any other type fails this cast with ClassCastException.
        ProcessorInputZero encodable = (ProcessorInputZero)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
