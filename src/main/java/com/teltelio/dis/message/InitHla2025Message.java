/*
 * Carries federation-join settings between an ExerciseConnectionInitializer and the inherited
 * message buffer: federate and federation names, RPR version and revision, netn version and
 * revision, FED file, FOM mapper, MIM, FOM modules, timestamp mode, notify level and byte order.
 * The field set and order match InitHla1516eMessage, except that a netn double and int are
 * inserted right after the RPR pair, so the two layouts are not interchangeable on the wire.
 * encode and decode walk the fields in one fixed order with no tags, so they must be changed
 * together. equals and hashCode include the netn pair along with every other field.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.util.ArrayList;
import java.util.List;

class InitHla2025Message extends BaseMessage {
    private String federateName;
    private String federateType;
    private String federationName;
    private double rprVersion;
    private int rprRevision;
    private double netnVersion;
    private int netnRevision;
    private String fedFilename;
    private String fomMapper;
    private String mim;
    /**
     * Final and created here, so it is never null. getFomModules hands out this live list, and
     * both the initializing constructor and decode clear it before filling it.
     */
    private final List<String> fomModules = new ArrayList<>();
    private boolean useAbsoluteTimestamps;
    /**
     * Held as a plain int: the initializing constructor stores the value of the initializer's
     * notify level, and the buffer carries that int.
     */
    private int notifyLevel;
    private boolean networkBigEndian;

    /**
     * Leaves every string null, the numbers zero, the flags false and the module list empty, until
     * decode or the setters fill them in.
     */
    public InitHla2025Message() {
    }

    /**
     * Copies each setting from the initializer, including the netn pair. The module list is
     * cleared and refilled rather than replaced, because the field is final.
     */
    public InitHla2025Message(ExerciseConnectionInitializer initializer) {
        setFederateName(initializer.getFederateName());
        setFederateType(initializer.getFederateType());
        setFederationName(initializer.getFederationName());
        setRprVersion(initializer.getRprVersion());
        setRprRevision(initializer.getRprRevision());
        setNetnVersion(initializer.getNetnVersion());
        setNetnRevision(initializer.getNetnRevision());
        setFedFilename(initializer.getFedFilename());
        setFomMapper(initializer.getFomMapper());
        setMim(initializer.getMim());
        getFomModules().clear();
        getFomModules().addAll(initializer.getFomModules());
        setUseAbsoluteTimestamps(initializer.isUseAbsoluteTimestamps());
        setNotifyLevel(initializer.getNotifyLevel().getValue());
        setNetworkBigEndian(initializer.isNetworkBigEndian());
    }

    @Override
    public void decode() {
        // Reads in wire order: three strings, the RPR double and int, the netn double and int,
        // three strings, an int count with that many strings, then a bool, an int and a bool.
        setFederateName(MessageUtil.decodeString(myMessageBuffer));
        setFederateType(MessageUtil.decodeString(myMessageBuffer));
        setFederationName(MessageUtil.decodeString(myMessageBuffer));
        setRprVersion(MessageUtil.decodeDouble(myMessageBuffer));
        setRprRevision(MessageUtil.decodeInt(myMessageBuffer));
        // Read between rprRevision and fedFilename. This is the only point where the layout
        // differs from the 1516e message, and a buffer written without these two values would
        // misalign every later read.
        setNetnVersion(MessageUtil.decodeDouble(myMessageBuffer));
        setNetnRevision(MessageUtil.decodeInt(myMessageBuffer));
        setFedFilename(MessageUtil.decodeString(myMessageBuffer));
        setFomMapper(MessageUtil.decodeString(myMessageBuffer));
        setMim(MessageUtil.decodeString(myMessageBuffer));
        // The module count comes before the module strings. A count of zero or below reads no
        // modules, so the list ends up empty.
        int count = MessageUtil.decodeInt(myMessageBuffer);
        // Cleared first so that decoding into a message that already holds modules does not keep
        // the old ones.
        fomModules.clear();
        while (count > 0) {
            fomModules.add(MessageUtil.decodeString(myMessageBuffer));
            --count;
        }
        setUseAbsoluteTimestamps(MessageUtil.decodeBool(myMessageBuffer));
        setNotifyLevel(MessageUtil.decodeInt(myMessageBuffer));
        setNetworkBigEndian(MessageUtil.decodeBool(myMessageBuffer));
    }

    @Override
    public void encode() {
        // Writes the fields in the same order decode reads them. Any field added here must be
        // added at the same position in decode.
        MessageUtil.encodeString(myMessageBuffer, getFederateName());
        MessageUtil.encodeString(myMessageBuffer, getFederateType());
        MessageUtil.encodeString(myMessageBuffer, getFederationName());
        MessageUtil.encodeDouble(myMessageBuffer, getRprVersion());
        MessageUtil.encodeInt(myMessageBuffer, getRprRevision());
        // Written in the same slot decode reads them from, directly after the RPR revision.
        MessageUtil.encodeDouble(myMessageBuffer, getNetnVersion());
        MessageUtil.encodeInt(myMessageBuffer, getNetnRevision());
        MessageUtil.encodeString(myMessageBuffer, getFedFilename());
        MessageUtil.encodeString(myMessageBuffer, getFomMapper());
        MessageUtil.encodeString(myMessageBuffer, getMim());
        // The size goes out before the strings so decode knows how many to read back; for example,
        // size 3 is followed by three strings.
        MessageUtil.encodeInt(myMessageBuffer, getFomModules().size());
        for (String module : getFomModules()) {
            MessageUtil.encodeString(myMessageBuffer, module);
        }
        MessageUtil.encodeBool(myMessageBuffer, isUseAbsoluteTimestamps());
        MessageUtil.encodeInt(myMessageBuffer, getNotifyLevel());
        MessageUtil.encodeBool(myMessageBuffer, isNetworkBigEndian());
    }

    /**
     * @return the federateName
     */
    public String getFederateName() {
        return federateName;
    }

    /**
     * @return the federateType
     */
    public String getFederateType() {
        return federateType;
    }

    /**
     * @return the federationName
     */
    public String getFederationName() {
        return federationName;
    }

    /**
     * @return the fedFilename
     */
    public String getFedFilename() {
        return fedFilename;
    }

    /**
     * @return the fomMapper
     */
    public String getFomMapper() {
        return fomMapper;
    }

    /**
     * @return the fomModules
     */
    public List<String> getFomModules() {
        return fomModules;
    }

    @Override
    public String getMessageName() {
        // Fixed name for this message kind, independent of the field values.
        return "InitHLA1516_2025Message";
    }

    /**
     * @return the mim
     */
    public String getMim() {
        return mim;
    }

    public int getNotifyLevel() {
        return notifyLevel;
    }

    /**
     * @return the rprVersion
     */
    public double getRprVersion() {
        return rprVersion;
    }

    public int getRprRevision() {
        return rprRevision;
    }

    public double getNetnVersion() {
        return netnVersion;
    }

    public int getNetnRevision() {
        return netnRevision;
    }

    /**
     * @param federateName
     *            the federateName to set
     */
    public void setFederateName(String federateName) {
        this.federateName = federateName;
    }

    /**
     * @param federateType
     *            the federateType to set
     */
    public void setFederateType(String federateType) {
        this.federateType = federateType;
    }

    /**
     * @param federationName
     *            the federationName to set
     */
    public void setFederationName(String federationName) {
        this.federationName = federationName;
    }

    /**
     * @param fedFilename
     *            the fedFilename to set
     */
    public void setFedFilename(String fedFilename) {
        this.fedFilename = fedFilename;
    }

    /**
     * @param fomMapper
     *            the fomMapper to set
     */
    public void setFomMapper(String fomMapper) {
        this.fomMapper = fomMapper;
    }

    /**
     * @param mim
     *            the mim to set
     */
    public void setMim(String mim) {
        this.mim = mim;
    }

    public void setNotifyLevel(int notifyLevel) {
        this.notifyLevel = notifyLevel;
    }

    /**
     * @param rprVersion
     *            the rprVersion to set
     */
    public void setRprVersion(double rprVersion) {
        this.rprVersion = rprVersion;
    }

    public void setRprRevision(int rprRevision) {
        this.rprRevision = rprRevision;
    }

    public void setNetnVersion(double netnVersion) {
        this.netnVersion = netnVersion;
    }

    public void setNetnRevision(int netnRevision) {
        this.netnRevision = netnRevision;
    }

    public void setUseAbsoluteTimestamps(boolean useAbsoluteTimestamps) {
        this.useAbsoluteTimestamps = useAbsoluteTimestamps;
    }

    /**
     * @return the useAbsoluteTimestamps
     */
    public boolean isUseAbsoluteTimestamps() {
        return useAbsoluteTimestamps;
    }

    public boolean isNetworkBigEndian() {
        return networkBigEndian;
    }

    public void setNetworkBigEndian(boolean networkBigEndian) {
        this.networkBigEndian = networkBigEndian;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base class hash and folds in each field with the multiply-by-31 chain.
        // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses.
        int result = super.hashCode();
        result = prime * result + ((fedFilename == null) ? 0 : fedFilename.hashCode());
        result = prime * result + ((federateName == null) ? 0 : federateName.hashCode());
        result = prime * result + ((federateType == null) ? 0 : federateType.hashCode());
        result = prime * result + ((federationName == null) ? 0 : federationName.hashCode());
        result = prime * result + ((fomMapper == null) ? 0 : fomMapper.hashCode());
        result = prime * result + ((fomModules == null) ? 0 : fomModules.hashCode());
        result = prime * result + ((mim == null) ? 0 : mim.hashCode());
        result = prime * result + (networkBigEndian ? 1231 : 1237);
        result = prime * result + notifyLevel;
        result = prime * result + rprRevision;
        long temp;
        temp = Double.doubleToLongBits(rprVersion);
        // Folds the 64 bits of the double into an int. For 2.0 the bits are 0x4000000000000000;
        // XOR with the top half shifted down gives 0x4000000040000000, and the int cast keeps
        // 0x40000000.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        // The netn pair is folded in after the RPR pair, so both versions affect the hash just as
        // they affect equals.
        result = prime * result + netnRevision;
        temp = Double.doubleToLongBits(netnVersion);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + (useAbsoluteTimestamps ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The base comparison runs first. The class and the fields of this type are compared only
        // when it passes.
        if (!super.equals(other)) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals one of this class,
        // even with equal fields.
        if (getClass() != other.getClass()) {
            return false;
        }
        InitHla2025Message that = (InitHla2025Message) other;
        // Each string and the module list treat two nulls as equal and otherwise defer to equals.
        if (fedFilename == null) {
            if (that.fedFilename != null) {
                return false;
            }
        } else if (!fedFilename.equals(that.fedFilename)) {
            return false;
        }
        if (federateName == null) {
            if (that.federateName != null) {
                return false;
            }
        } else if (!federateName.equals(that.federateName)) {
            return false;
        }
        if (federateType == null) {
            if (that.federateType != null) {
                return false;
            }
        } else if (!federateType.equals(that.federateType)) {
            return false;
        }
        if (federationName == null) {
            if (that.federationName != null) {
                return false;
            }
        } else if (!federationName.equals(that.federationName)) {
            return false;
        }
        if (fomMapper == null) {
            if (that.fomMapper != null) {
                return false;
            }
        } else if (!fomMapper.equals(that.fomMapper)) {
            return false;
        }
        if (fomModules == null) {
            if (that.fomModules != null) {
                return false;
            }
        } else if (!fomModules.equals(that.fomModules)) {
            return false;
        }
        if (mim == null) {
            if (that.mim != null) {
                return false;
            }
        } else if (!mim.equals(that.mim)) {
            return false;
        }
        if (networkBigEndian != that.networkBigEndian) {
            return false;
        }
        if (notifyLevel != that.notifyLevel) {
            return false;
        }
        if (rprRevision != that.rprRevision) {
            return false;
        }
        // Both doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ,
        // which matches what hashCode uses.
        if (Double.doubleToLongBits(rprVersion) != Double.doubleToLongBits(that.rprVersion)) {
            return false;
        }
        if (netnRevision != that.netnRevision) {
            return false;
        }
        if (Double.doubleToLongBits(netnVersion) != Double.doubleToLongBits(that.netnVersion)) {
            return false;
        }
        if (useAbsoluteTimestamps != that.useAbsoluteTimestamps) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InitHLA4Message [");
        // Null strings are left out of the text. The numbers, the flags and the module list are
        // always printed, and the netn version and revision do not appear here.
        if (federateName != null) {
            builder.append("myFederateName=");
            builder.append(federateName);
            builder.append(", ");
        }
        if (federateType != null) {
            builder.append("myFederateType=");
            builder.append(federateType);
            builder.append(", ");
        }
        if (federationName != null) {
            builder.append("myFederationName=");
            builder.append(federationName);
            builder.append(", ");
        }

        builder.append("myRprVersion=");
        builder.append(rprVersion);

        builder.append(", myRprRevision=");
        builder.append(rprRevision);

        builder.append(", ");
        if (fedFilename != null) {
            builder.append("myFedFilename=");
            builder.append(fedFilename);
            builder.append(", ");
        }
        if (fomMapper != null) {
            builder.append("myFomMapper=");
            builder.append(fomMapper);
            builder.append(", ");
        }
        if (mim != null) {
            builder.append("myMIM=");
            builder.append(mim);
            builder.append(", ");
        }
        if (fomModules != null) {
            builder.append("myFomModules=");
            builder.append(fomModules);
            builder.append(", ");
        }
        builder.append("myUseAbsoluteTimestamps=");
        builder.append(useAbsoluteTimestamps);
        builder.append(", myNotifyLevel=");
        builder.append(notifyLevel);
        builder.append(", myNetworkBigEndian=");
        builder.append(networkBigEndian);

        builder.append("]");
        return builder.toString();
    }
}
