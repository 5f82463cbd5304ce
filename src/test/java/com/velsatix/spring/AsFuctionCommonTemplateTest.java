/*
 * Checks that ?1 and ?2 in the template are replaced by the arguments in order.
 */
package com.velsatix.spring;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.hibernate.type.StringType;
import org.junit.Test;

public class AsFuctionCommonTemplateTest {

	@Test
	public void rendersTemplateWithArguments() {
		AsFuctionCommonTemplate f=new AsFuctionCommonTemplate(StringType.INSTANCE,"cast(?1 as ?2)");
		// "cast(?1 as ?2)" with "dw" and "varchar" renders as "cast(dw as varchar)".
		assertEquals("cast(dw as varchar)",f.render(null,Arrays.asList("dw","varchar"),null));
	}
}
