/*
 * Singleton ObjectEncoder for ProcessorInputSevenB values. Its static setup makes one
 * FieldProperties.add call with MarkerAnnotated and ConstantProvider(1), then passes the result to
 * j_2.g.
 */
package app.vision;

import app.core.ObjectEncoder;
import app.core.ObjectEncoderContext;
import app.descriptors.FieldProperties;

public final class ProcessorStageEight implements ObjectEncoder
{
    public static final ProcessorStageEight INSTANCE = new ProcessorStageEight();


    static
    {
        androidx.activity.j_2.g(FieldProperties.add(MarkerAnnotated.class, new ConstantProvider(1)));
    }


    @Override
    public final void encode(Object value, Object encoderContext)
    {
        // The casts fix the accepted types; any other value type fails with ClassCastException.
        ProcessorInputSevenB encodable = (ProcessorInputSevenB)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
