package com.dorvenex.tortaza.services.core;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the core-banking data beans into JSON: one key per bean property (public getX/isX
 * getter, named as java.beans.Introspector names it), nested beans and lists included, null
 * values kept as JSONObject.NULL.
 */
public class ObjectCreatorImpl {
	private static Logger log = Logger.getLogger(ObjectCreatorImpl.class);

	public ObjectCreatorImpl() {
	}

	/**
	 * One element per list entry; a null list gives an empty array.
	 */
	public JSONArray getJsonArray(List<?> list) {
		JSONArray array = new JSONArray();
		if (list == null) {
			return array;
		}
		for (Object item : list) {
			array.put(toJsonValue(item));
		}
		return array;
	}

	/**
	 * The bean's properties as keys; a null bean gives an empty object.
	 */
	public JSONObject getJsonObject(Object bean) {
		JSONObject json = new JSONObject();
		if (bean == null) {
			return json;
		}
		PropertyDescriptor[] props;
		try {
			props = Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors();
		} catch (Exception e) {
			log.error("Bean introspection failed for " + bean.getClass().getName(), e);
			return json;
		}
		for (PropertyDescriptor prop : props) {
			Method getter = prop.getReadMethod();
			if (getter == null) {
				continue;
			}
			try {
				json.put(prop.getName(), toJsonValue(getter.invoke(bean)));
			} catch (Exception e) {
				log.error("Reading property [" + prop.getName() + "] failed", e);
			}
		}
		return json;
	}

	private Object toJsonValue(Object value) {
		if (value instanceof JAXBElement) {
			value = ((JAXBElement<?>) value).getValue();
		}
		if (value == null) {
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		}
		if (value instanceof XMLGregorianCalendar || value instanceof Character || value instanceof Enum) {
			return value.toString();
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value) {
				array.put(toJsonValue(item));
			}
			return array;
		}
		String className = value.getClass().getName();
		if (value.getClass().isArray() || className.startsWith("java.") || className.startsWith("javax.")) {
			return value.toString();
		}
		return getJsonObject(value);
	}
}
