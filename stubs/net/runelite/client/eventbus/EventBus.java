// Stand-in for the game client: posts each event to the @Subscribe methods of the registered objects
// whose parameter takes it; an exception from one subscriber is logged and the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Object> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : subscribers)
		{
			// Only public methods are seen here, unlike RuneLite, which also calls non-public
			// @Subscribe methods.
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException e)
					{
						log.warn("{} failed on {}", method, event.getClass().getSimpleName(), e.getCause());
					}
					catch (IllegalAccessException e)
					{
						log.warn("{} cannot be called", method, e);
					}
				}
			}
		}
	}
}
