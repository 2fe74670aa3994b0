package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: the name shown while it runs, and whether the plug-in registers it on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	/**
	 * Only registered tasks receive event-bus events; the plugin unregisters them on shutdown.
	 */
	boolean register() default false;
}
