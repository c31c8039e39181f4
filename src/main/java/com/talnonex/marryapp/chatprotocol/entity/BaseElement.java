package com.talnonex.marryapp.chatprotocol.entity;

/**
 * One element of an IM action [event, initiator, carrier, receiver] (see ActionEvent).
 */
public class BaseElement {
}
