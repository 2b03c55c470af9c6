/*
 * Declares the callback that receives one timeslice's events and returns a boolean.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration.events;

public interface IEventSubscriber
{
    public boolean publish(EventsForTimeslice eventsForTimeslice);
}
