package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.ObjectIdentifier;

/**
 * The base class of all messages that operate on an object.
 * 
 */
public abstract class BaseObjectMessage<Tobject extends BaseObject<? extends ObjectIdentifier>>
      extends BaseMessage
{

   /**
    * Helper method for managing how objects are reflected. Calls
    * reflectedCollection.putObject ONLY if the object isn't already in the
    * reflectedCollection.
    * 
    * @param id
    */
   protected void discover(ObjectIdentifier id)
   {
      // The timestamp is set even when the id is already stored. In that case only myObject is
      // stamped, and no created notification fires.
      myObject.setTimeStamp(myTimeStamp);
      ReflectedObjectStore reflectedCollection = myConn
            .getReflectedCollection();
      if (!reflectedCollection.containsKey(id))
      {
         // The object is inserted before listeners are told, so a listener that looks up the id
         // during notifyCreated finds it.
         reflectedCollection.putObject(id, myObject);
         reflectedCollection.notifyCreated(myObject);
      }
   }

   /**
    * Helper method for managing how objects are reflected. Calls
    * reflectedCollection.getObject to get the object. Returns true if the
    * object exists, false if it doesn't.
    * 
    * @param id
    * @return whether the object exists
    */
   protected boolean getExistingObject(ObjectIdentifier id)
   {
      // Replaces myObject with the stored instance, or with null when the id is unknown. Callers
      // that build a fresh object must do so after this call.
      myObject = (Tobject) myConn.getReflectedCollection().getObject(id);
      if (myObject != null)
      {
         return true;
      }
      return false;
   }

   /**
    * Helper method for managing how objects are reflected.
    */
   protected void update()
   {
      myObject.setTimeStamp(myTimeStamp);
      // Keys on the object's own designator, not on a caller-supplied id. An unknown object is
      // routed to discover, so listeners get a created event instead of an updated one.
      ObjectIdentifier id = myObject.getGlobalObjectDesignator();
      ReflectedObjectStore reflectedCollection = myConn
            .getReflectedCollection();
      if (reflectedCollection.containsKey(id))
      {
         reflectedCollection.notifyUpdated(myObject);
      } else
      {
         discover(id);
      }
   }

   /**
    * Helper method for managing how objects are reflected.
    * 
    * @param id
    */
   protected void remove(ObjectIdentifier id)
   {
      // myObject may still be null on a removal message, so the stamp is conditional.
      if (myObject != null)
         myObject.setTimeStamp(myTimeStamp);
      ReflectedObjectStore reflectedCollection = myConn
            .getReflectedCollection();
      // An unknown id is a no-op, with no removal and no deleted notification. A known id rebinds
      // myObject to the stored object before it is removed.
      if (getExistingObject(id))
      {
         reflectedCollection.removeObject(id);
         reflectedCollection.notifyDeleted(myObject.getClassName(), id);
      }
   }

   /**
    * Any exception from the EntityIdentifier constructor falls back to a plain designator, so
    * strings that are not entity ids still give an identifier.
    */
   protected GlobalObjectDesignator makeEntityIdentifier(String id)
   {
      EntityIdentifier result = null;
      try
      {
         result = new EntityIdentifier(id);
      } catch (Exception e)
      {
         return new GlobalObjectDesignator(id);
      }
      return result;
   }

   /**
    * @return the myObject
    */
   public Tobject getMyObject()
   {
      return myObject;
   }

   /**
    * @param object the myObject to set
    */
   
   public void setObject(Tobject object)
   {
      this.myObject = object;
   }

   /**
    * The object used in this message.
    */
   protected Tobject myObject;

}
