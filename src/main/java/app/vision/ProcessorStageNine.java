/*
 * Singleton ObjectEncoder for ProcessorInputEightB values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageNine implements ObjectEncoder
{
    public static final ProcessorStageNine INSTANCE = new ProcessorStageNine();


    /**
     * Executes once, when the class initializes and after INSTANCE is created. Five
     * FieldProperties.add calls with MarkerAnnotated are nested; the innermost takes
     * ConstantProvider(1), and a1_2.c wraps results with 2 through 5 in order, ending in j_2.g.
     */
    static
    {
        androidx.activity.j_2.g(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class,
                androidx.fragment.app.a1_2.c(FieldProperties.add(MarkerAnnotated.class, new ConstantProvider(1)), 2)), 3)),
                4)), 5)));
    }


    @Override
    public final void encode(Object value, Object encoderContext)
    {
        // The casts fix the accepted types; a value that isn't a ProcessorInputEightB throws
        // ClassCastException here.
        ProcessorInputEightB encodable = (ProcessorInputEightB)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
