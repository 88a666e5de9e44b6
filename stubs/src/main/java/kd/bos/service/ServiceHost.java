/*
 * Stand-in for the host calling a service: className methodName arg...; a non-String parameter
 * takes its argument parsed by fastjson. Prints the answer as JSON.
 */
package kd.bos.service;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class ServiceHost {

    public static void main(String[] args) throws Exception {
        Class<?> clazz = Class.forName(args[0]);
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(args[1]) && method.getParameterCount() == args.length - 2) {
                Type[] types = method.getGenericParameterTypes();
                Object[] params = new Object[types.length];
                for (int i = 0; i < params.length; i++) {
                    params[i] = types[i] == String.class ? args[i + 2] : JSON.parseObject(args[i + 2], types[i]);
                }
                Object target = Modifier.isStatic(method.getModifiers()) ? null : clazz.newInstance();
                System.out.println(JSON.toJSONString(method.invoke(target, params)));
                return;
            }
        }
        throw new NoSuchMethodException(args[1]);
    }
}
