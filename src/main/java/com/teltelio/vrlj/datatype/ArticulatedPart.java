/*
 * Holds one articulated-part record and moves it to and from a ByteBuffer. decode reads the part
 * id, the id of the part it is attached to and a counted list of parameters, and encode writes the
 * same fields back in the same order. Every field is 4 bytes and each parameter is 8, so a record
 * with n parameters takes 12 + 8n bytes; with two parameters that is 28 bytes.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ArticulatedPart
{
    private ArticulatedPartType id;

    /**
     * Null means the part is not attached; encode writes it as code 0, and decode reads 0 back as
     * null.
     */
    private ArticulatedPartType attachedTo;

    private List<Parameter> parameters = new ArrayList<Parameter>();

    /**
     * Replaces the fields from the buffer's current position. If the buffer runs short, the
     * ByteBuffer getters throw BufferUnderflowException; fields set before that point keep their
     * new values, and the parameter list keeps its old one.
     */
    public void decode(ByteBuffer buff)
    {
        setId(ArticulatedPartType.valueOf(buff.getInt()));
        int val = buff.getInt();
        // A nonzero code with no matching constant also yields null, so after decoding it looks
        // the same as 0.
        setAttachedTo(val == 0 ? null : ArticulatedPartType.valueOf(val));
        int numParameters = buff.getInt();

        // Caps the initial list size at what the buffer can still hold, at 8 bytes per parameter,
        // so a huge or negative count cannot force a large allocation. For example, a count of
        // 1000 with 40 bytes left gives a capacity of 5, and a count of -3 gives 0.
        int capacity = Math.max(0, Math.min(numParameters, buff.remaining() / (Float.BYTES + Integer.BYTES)));
        List<Parameter> parameters = new ArrayList<Parameter>(capacity);
        // A negative count decodes nothing, because the post-decrement test fails at once.
        while (numParameters-- > 0)
        {
            Parameter parm = new Parameter();
            parm.decode(buff);
            parameters.add(parm);
        }

        // Swaps in a fresh list, so a list handed out earlier by getParameters is left unchanged.
        setParameters(parameters);
    }

    /**
     * Needs a non-null id and a non-null type on every parameter, or getValue throws
     * NullPointerException. The count written is the list size, which is what decode reads back.
     */
    public void encode(ByteBuffer buff)
    {
        buff.putInt(getId().getValue());

        ArticulatedPartType attachedTo = getAttachedTo();
        buff.putInt(attachedTo == null ? 0 : attachedTo.getValue());

        buff.putInt(getParameters().size());

        for (Parameter parm : getParameters())
        {
            parm.encode(buff);
        }
    }

    //@formatter:off

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        ArticulatedPart other = (ArticulatedPart) obj;

        // Enum fields are compared by identity; the parameter lists must match element by element
        // and in the same order.
        if (attachedTo != other.attachedTo)
        {
            return false;
        }

        if (id != other.id)
        {
            return false;
        }

        if (parameters == null)
        {
            if (other.parameters != null)
            {
                return false;
            }
        }
        else
            if (!parameters.equals(other.parameters))
            {
                return false;
            }

        return true;
    }

    //@formatter:on

    public ArticulatedPartType getAttachedTo()
    {
        return attachedTo;
    }

    public ArticulatedPartType getId()
    {
        return id;
    }

    /**
     * Returns the first parameter whose type matches, or null when none does; later parameters of
     * the same type are never reached.
     */
    public Parameter getParameter(ParameterTypes type)
    {
        for (Parameter p : parameters)
        {
            if (p.getType() == type)
                return p;
        }

        return null;
    }

    /**
     * Returns the live list, so changes made through it alter this part and its encoded output.
     */
    public List<Parameter> getParameters()
    {
        return parameters;
    }

    //@formatter:off

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((attachedTo == null) ? 0 : attachedTo.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
        return result;
    }

    //@formatter:on

    public void setAttachedTo(ArticulatedPartType attachedTo)
    {
        this.attachedTo = attachedTo;
    }

    public void setId(ArticulatedPartType id)
    {
        this.id = id;
    }

    public void setParameters(List<Parameter> parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public String toString()
    {
        return String.format("ArticulatedPart [myId=%s, myAttachedTo=%s, myParameters=%s]", id, attachedTo, parameters);
    }

    /**
     * One float value tagged with a parameter type; on the wire it is a 4-byte float followed by a
     * 4-byte type code.
     */
    public static class Parameter
    {
        private float value;

        private ParameterTypes type;

        public Parameter()
        {
            super();
        }

        public Parameter(float value, ParameterTypes type)
        {
            super();
            this.value = value;
            this.type = type;
        }

        public void decode(ByteBuffer buff)
        {
            value = buff.getFloat();
            type = ParameterTypes.valueOf(buff.getInt());
        }

        public void encode(ByteBuffer buff)
        {
            buff.putFloat(getValue());
            buff.putInt(getType().getValue());
        }

        //@formatter:off

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;

            Parameter other = (Parameter) obj;

            if (type != other.type)
            {
                return false;
            }

            // Comparing raw bits makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, which
            // matches hashCode.
            if (Float.floatToIntBits(value) != Float.floatToIntBits(other.value))
            {
                return false;
            }

            return true;
        }

        //@formatter:on

        public ParameterTypes getType()
        {
            return type;
        }

        public float getValue()
        {
            return value;
        }

        //@formatter:off

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((type == null) ? 0 : type.hashCode());
            result = prime * result + Float.floatToIntBits(value);
            return result;
        }

        //@formatter:on

        public void setType(ParameterTypes type)
        {
            this.type = type;
        }

        public void setValue(float value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return String.format("Parameter [myValue=%f, myType=%s]", value, type);
        }
    }
}
