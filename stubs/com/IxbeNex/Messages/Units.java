// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): field units annotation.
package com.IxbeNex.Messages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Unit of a message field as given in the MAVLink definitions ("" when it has none). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Units {
    String value();
}
