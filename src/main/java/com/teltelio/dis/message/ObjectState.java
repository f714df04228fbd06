/*
 * Four lifecycle states for an object: creation pending, published, destruction pending and
 * destroyed.
 */
package com.teltelio.dis.message;

enum ObjectState {
    CREATE_PENDING,
    PUBLISHED,
    DESTROY_PENDING,
    DESTROYED
}
