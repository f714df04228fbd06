package com.teltelio.dis.message;

import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectPublisher;

/**
 * Base implementation of a publisher
 * 
 * @param <TObject>
 *            the object type
 */
public abstract class MessageObjectPublisher<TObject extends BaseObject<?>> implements ObjectPublisher<TObject> {

	protected MessagingConnection myExConn;
	protected TObject myObject = null;
	/**
	 * Starts as CREATE_PENDING. Only tick and dispose change it.
	 */
	private ObjectState lifeCycle = ObjectState.CREATE_PENDING;
	private boolean disposed = false;

	/**
	 * Closes the object and unpublishes it
	 * @exception Exception if something goes wrong unpublishing it
	 */
	@Override
	public void close() throws Exception {
		dispose();
	}

	/**
	 * Unpublishes the object
	 */
	@Override
	public void dispose() {
		// The first dispose asks tick to unpublish. A later dispose leaves a pending unpublish in
		// place, so the next tick still sends it.
		if (!isDisposed()) {
			lifeCycle = ObjectState.DESTROY_PENDING;
		} else if (lifeCycle != ObjectState.DESTROY_PENDING) {
			lifeCycle = ObjectState.DESTROYED;
		}
		setDisposed(true);
	}

	@Override
	public TObject getObject() {
		return myObject;
	}

	/**
	 * Sets the object to be published
	 * @param object the object to be published
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void setObject(BaseObject<? extends ObjectIdentifier> object) {
		this.myObject = (TObject) object;
	}
	
	/**
	 * Updates the object to refresh the published state
	 */
	@Override
	public void tick() {
		// With no object, nothing is sent and the state goes back to CREATE_PENDING, even after
		// dispose. The next tick that has an object publishes again.
		if (myObject == null) {
			lifeCycle = ObjectState.CREATE_PENDING;
			return;
		}
		switch (lifeCycle) {
		case CREATE_PENDING:
			// Publishing comes before the first update. Each tick performs at most one state
			// transition.
			publishObject();
			sendObjectUpdate();
			lifeCycle = ObjectState.PUBLISHED;
			break;
		case PUBLISHED:
			sendObjectUpdate();
			break;
		case DESTROY_PENDING:
			unpublishObject();
			lifeCycle = ObjectState.DESTROYED;
			break;
		case DESTROYED:
			//Nothing left to do
			break;
		default:
			throw new IllegalStateException("Unknown PublisherLifeCycle: " + lifeCycle);
		}
	}

	protected abstract void publishObject();

	protected abstract void unpublishObject();

	protected abstract void sendObjectUpdate();

	protected boolean isDisposed() {
		return disposed;
	}

	protected void setDisposed(boolean disposed) {
		this.disposed = disposed;
	}

	public MessagingConnection getExConn() {
		return myExConn;
	}

	public void setExConn(MessagingConnection myExConn) {
		this.myExConn = myExConn;
	}
}
