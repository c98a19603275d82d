/*
 * With no fields, Lombok's @Data equals treats every instance as equal.
 */
package app.event;

import java.io.Serializable;

import lombok.Data;

@Data
public class ToCourseEvent implements Serializable {
}
