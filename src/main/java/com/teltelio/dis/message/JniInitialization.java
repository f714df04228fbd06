/*
 * Holds a native pointer and the set of connection types reported for it. As types are added, it
 * translates integer codes 0 to 5 into ConnectionType values.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ConnectionType;

import java.util.HashSet;
import java.util.Set;

public class JniInitialization
    {
    private Set<ConnectionType> connectionTypes;
    private long nativePointer;

    public JniInitialization(long nativePointer)
        {
        connectionTypes = new HashSet<ConnectionType>();
        this.nativePointer = nativePointer;
        }

    public void addConnectionType(int type)
        {
        // Codes 0 to 5 map to UNKNOWN, DIS, HLA13, HLA1516, HLA1516e and HLA4. Any other code is
        // ignored, and a repeated code adds nothing because the set holds each type once.
        switch (type)
            {
            case 0:
                connectionTypes.add(ConnectionType.UNKNOWN);
                break;
            case 1:
                connectionTypes.add(ConnectionType.DIS);
                break;
            case 2:
                connectionTypes.add(ConnectionType.HLA13);
                break;
            case 3:
                connectionTypes.add(ConnectionType.HLA1516);
                break;
            case 4:
                connectionTypes.add(ConnectionType.HLA1516e);
                break;
            case 5:
                connectionTypes.add(ConnectionType.HLA4);
                break;
            default:
                break;
            }
        }

    public Set<ConnectionType> getConnectionTypes()
        {
        // Returns the held set itself, so changes made through it change this object's set.
        return connectionTypes;
        }

    public long getNativePointer()
        {
        return nativePointer;
        }

    public void setConnectionTypes(Set<ConnectionType> connectionTypes)
        {
        this.connectionTypes = connectionTypes;
        }

    public void setNativePointer(long nativePointer)
        {
        this.nativePointer = nativePointer;
        }
    }
