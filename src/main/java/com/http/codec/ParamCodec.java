package com.http.codec;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public final class ParamCodec {

	private static Object parseValue(Class resultClass, String param) {
		Object value = param;
		if (String.class == resultClass) {

		} else if (int.class == resultClass) {
			value = Integer.parseInt(param);
		} else if (float.class == resultClass) {
			value = Float.parseFloat(param);
		} else if (byte.class == resultClass) {
			value = Byte.parseByte(param);
		} else if (short.class == resultClass) {
			value = Short.parseShort(param);
		} else if (long.class == resultClass) {
			value = Long.parseLong(param);
		} else if (boolean.class == resultClass) {
			value = Boolean.parseBoolean(param);
		} else if (Date.class == resultClass) {
			try {
				value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parseObject(param);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			if (resultClass.isEnum()) {
				Class enumClass = (Class) resultClass.asSubclass(Enum.class);
				value = Enum.valueOf(enumClass, param);
			} else {
				try {
					resultClass.getConstructor(new Class[] { String[].class });

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	private static Object parseArray(Class resultClass, String[] value) {
		Object result = value;
		if ((value != null) && (String[].class != resultClass)) {
			Class componentClass = resultClass.getComponentType();
			result = Array.newInstance(componentClass, value.length);
			for (int j = 0; j < value.length; j++)
				Array.set(result, j, parseValue(componentClass, value[j]));
		}
		return result;
	}

	private static Object parseMatrix(Class resultClass, String[][] value) {
		Object result = value;
		if ((value != null) && (String[][].class != resultClass)) {
			Class componentClass = resultClass.getComponentType()
					.getComponentType();
			result = Array.newInstance(componentClass, value.length,
					value[0].length);
			for (int j = 0; j < value.length; j++) {
				Object line = Array.newInstance(componentClass,
						value[0].length);
				for (int k = 0; k < value[0].length; k++) {
					Array.set(line, k, parseValue(componentClass, value[j][k]));
				}
				Array.set(result, j, line);
			}
		}

		return result;
	}

	public static String join(Object... values) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				sb.append("#");
			appendValue(sb, values[i]);
		}

		return sb.toString();
	}

	private static void appendValue(StringBuffer sb, Object value) {
		if (value == null)
			return;

		boolean isAtomicArray = (value.getClass().isArray()) || (value instanceof List);
		if (isAtomicArray)
		{
			sb.append("[");
			int nElements = 0;
			if (value.getClass().isArray())
				nElements = Array.getLength(value);
			else
				nElements = ((List) value).size();
			for (int j = 0; j < nElements; j++) {
				Object element = null;
				if (value.getClass().isArray())
					element = Array.get(value, j);
				else
					element = ((List) value).get(j);

				if (j > 0)
					sb.append("|");
				appendValue(sb, element);
			}
			sb.append("]");

		} else if (value.getClass() == Date.class) {
			sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value));
		} else {
			sb.append(value.toString());
		}
	}

	public static Object[] decode(String response, Class... resultClassList) {
		try {
			Object[] result = new Object[resultClassList.length];
			String params[] = split(response, "#");

			if (params.length != resultClassList.length) {
				throw new Exception("resolver error: types size ????? "
						+ response + " --- " + Arrays.toString(resultClassList));
			}

			for (int i = 0; i < params.length; i++) 
			{
				int dType = 0;
				if (params[i].indexOf("[[") != -1)
				{
					dType = 2;
				} else if (params[i].indexOf("[") != -1)
				{
					dType = 1;
				}
				
				switch (dType) {
				case 0:
					result[i] = parseValue(resultClassList[i], params[i]);
					break;
				case 1:
					String[] array = split(
							params[i].substring(1, params[i].length() - 1), "|");
					result[i] = parseArray(resultClassList[i], array);
					break;
				case 2:
					String[] lines = split(
							params[i].substring(2, params[i].length() - 2), "]|[");
					String[][] matrix = new String[lines.length][];
					for (int j = 0; j < matrix.length; j++) {
						matrix[j] = split(lines[j], "|");
					}
					result[i] = parseMatrix(resultClassList[i], matrix);
					break;
				}
			}

			return result;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private static String[] split(String s, String split) {
		boolean finished = false;
		Vector<String> items = new Vector<String>();
		int init = 0;
		while (!finished) {
			int index = s.indexOf(split, init);
			if (index == -1) {
				index = s.length();
				finished = true;
			}
			// a trailing carriage return is not part of the item
			int end = index;
			if (index > 0 && s.charAt(index - 1) == '\r') {
				end = index - 1;
			}
			String item = s.substring(init, end).trim();
			if (!item.equalsIgnoreCase("") || s.trim().length() > 0)
				items.addElement(item);
			init = index + split.length();
		}
		String[] result = new String[items.size()];
		items.copyInto(result);
		return result;
	}

	// rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
