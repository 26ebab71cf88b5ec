/*
 * Singleton ObjectEncoder for ProcessorInputSeven values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageThree implements ObjectEncoder
{
    public static final ProcessorStageThree INSTANCE = new ProcessorStageThree();


    /**
     * Runs once when the class initializes, after INSTANCE exists. Three nested
     * FieldProperties.add calls start from ConstantProvider(1), with a1_2.c wrapping results with
     * 2, then 3; j_2.g takes the outermost.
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
        // A value of any type other than ProcessorInputSeven fails here with ClassCastException.
        ProcessorInputSeven encodable = (ProcessorInputSeven)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
