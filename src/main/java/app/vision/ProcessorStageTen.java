/*
 * Singleton ObjectEncoder for ProcessorInputOne values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageTen implements ObjectEncoder
{
    public static final ProcessorStageTen INSTANCE = new ProcessorStageTen();


    /**
     * Executes once when the class initializes, after INSTANCE is built. Three FieldProperties.add
     * calls are nested from ConstantProvider(1), with a1_2.c applied with 2 and then 3, and the
     * outermost goes to j_2.g.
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
        // Any value other than a ProcessorInputOne throws ClassCastException at this cast.
        ProcessorInputOne encodable = (ProcessorInputOne)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
