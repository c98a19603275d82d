/*
 * Serializable event with no fields; only its class type carries meaning.
 */
package app.event;

import java.io.Serializable;

public class TargetChangedEvent implements Serializable {
    public TargetChangedEvent() {
    }
}
