/*
 * Adds one distance value to the Presenter summary fields.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Geo extends Presenter{

    protected Double distance;

}
