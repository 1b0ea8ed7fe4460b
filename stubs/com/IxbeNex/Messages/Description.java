// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): field description annotation.
package com.IxbeNex.Messages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Description of a message field as given in the MAVLink definitions. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Description {
    String value();
}
