/*
 * Singleton ObjectEncoder for ProcessorInputSixB values.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageSeven implements ObjectEncoder
{
    public static final ProcessorStageSeven INSTANCE = new ProcessorStageSeven();


    /**
     * Runs once when the class initializes, after INSTANCE already exists. FieldProperties.add is
     * nested three deep from ConstantProvider(1), with a1_2.c applied with 2 and then 3, and j_2.g
     * takes the outermost result.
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
        // Only ProcessorInputSixB values get past this cast; any other type throws
        // ClassCastException.
        ProcessorInputSixB encodable = (ProcessorInputSixB)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
