/*
 * Hibernate SQL function template that hands its return type and template string unchanged to
 * SQLFunctionTemplate.
 */
package com.velsatix.spring;

import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.Type;

public class AsFuctionCommonTemplate extends SQLFunctionTemplate {

	public AsFuctionCommonTemplate(Type type, String template) {
		super(type, template);
	}

}
