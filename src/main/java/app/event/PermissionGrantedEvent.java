/*
 * Fieldless serializable event; its type alone carries the signal.
 */
package app.event;

import java.io.Serializable;

public class PermissionGrantedEvent implements Serializable {
}
