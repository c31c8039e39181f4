/*
 * A mutable holder for one protocol action: an action string plus four BaseElement parts named
 * event, initiator, carrier and receiver, each read and written through a plain getter and setter.
 * The no-argument constructor leaves every field null, and the one-argument form sets only the
 * action.
 */
package com.talnonex.marryapp.chatprotocol.entity;

public class ActionEvent {
    private String action;
    private BaseElement event;
    private BaseElement initiator;

    private BaseElement carrier;

    private BaseElement receiver;

    public ActionEvent() {
    }

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public BaseElement getEvent() {
        return event;
    }

    public void setEvent(BaseElement event) {
        this.event = event;
    }

    public BaseElement getInitiator() {
        return initiator;
    }

    public void setInitiator(BaseElement initiator) {
        this.initiator = initiator;
    }

    public BaseElement getCarrier() {
        return carrier;
    }

    public void setCarrier(BaseElement carrier) {
        this.carrier = carrier;
    }

    public BaseElement getReceiver() {
        return receiver;
    }

    public void setReceiver(BaseElement receiver) {
        this.receiver = receiver;
    }
}
