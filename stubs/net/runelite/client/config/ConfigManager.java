// Stand-in for the game client: keeps config values (in the stand-in world) and gives config interfaces
// as proxies that read them, falling back to the interface's default methods.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import net.unethicalite.client.StandInWorld;

public class ConfigManager
{
	public void setConfiguration(String group, String key, Object value)
	{
		StandInWorld.get().config.put(Arrays.asList(group, key), String.valueOf(value));
	}

	public String getConfiguration(String group, String key)
	{
		return StandInWorld.get().config.get(Arrays.asList(group, key));
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String stored = item == null ? null : getConfiguration(group, item.keyName());
			if (stored != null)
			{
				return convert(stored, method);
			}
			if (method.isDefault())
			{
				return MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectSpecial(method, type)
					.bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
			}
			if (method.getName().equals("toString"))
			{
				return type.getSimpleName();
			}
			if (method.getName().equals("hashCode"))
			{
				return System.identityHashCode(proxy);
			}
			if (method.getName().equals("equals"))
			{
				return proxy == args[0];
			}
			return null;
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String value, Method method)
	{
		// Only boolean, int and enum returns are parsed here, and any other type gets the stored
		// string, unlike RuneLite, which also parses types such as long, double and Color.
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, value);
		}
		return value;
	}
}
