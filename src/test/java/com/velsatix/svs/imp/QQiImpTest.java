/*
 * Publishes a real QQiImp on a free local port and calls it through a JAX-WS client proxy. The
 * tests check handler dispatch, error descriptions, the IP allow-list and the gzip path. Each
 * request gets a fresh dw from System.nanoTime, so log() can find that call's row in the H2 table.
 * The assertions expect the types "rows" and "fail" to reach RowsTi and FailTi.
 */
package com.velsatix.svs.imp;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velsatix.common.ComFactory;
import com.velsatix.svs.inf.IPMO;
import com.velsatix.svs.inf.QQi;
import com.velsatix.svs.inf.Ti;
import com.velsatix.svs.model.IParam;
import com.velsatix.svs.model.MPO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import org.junit.BeforeClass;
import org.junit.Test;

public class QQiImpTest {
	
	public static class RowsTi implements Ti {
		/**
		 * The call counter lets callerNotAllowedIsRefused prove that the handler was never
		 * reached.
		 */
		static int calls=0;
		public IPMO fetch(IParam param) {
			calls++;
			MPO mpo=MPO.copyFrom(param);
			// Echoing dwdm as the single row lets a test match the reply to its own request.
			mpo.getData().add(Collections.<String,Object>singletonMap("dw",param.getDwdm()));
			return mpo;
		}
	}
	public static class FailTi implements Ti {
		public IPMO fetch(IParam param) {
			throw new IllegalStateException("boom");
		}
	}
	
	private static QQi qqi;
	private static ObjectMapper om=new ObjectMapper();
	private String dw;

	@BeforeClass
	public static void publish() throws Exception {
		// Binding port 0 picks a free port; closing the socket releases it so Endpoint.publish can
		// bind there.
		ServerSocket s=new ServerSocket(0);
		String address="http://127.0.0.1:"+s.getLocalPort()+"/svs";
		s.close();
		Endpoint.publish(address,new QQiImp());
		// The namespace and service name follow the JAX-WS defaults: the reversed package name and
		// the class name plus "Service".
		qqi=Service.create(new URL(address+"?wsdl"),new QName("http://imp.svs.velsatix.com/","QQiImpService")).getPort(QQi.class);
	}
	
	private String request(String type) {
		// dw holds the latest request's code, so log() always looks up the most recent call.
		dw=""+System.nanoTime();
		return "{\"type\":\""+type+"\",\"dwdm\":\""+dw+"\"}";
	}
	
	private String call(String type) throws Exception {
		return om.readTree(qqi.fetchData(request(type))).get("description").asText();
	}
	
	private String log() throws Exception {
		try(Connection c=DriverManager.getConnection("jdbc:h2:./data/svslog");
				PreparedStatement ps=c.prepareStatement("select ip,stype,descr,cnt from webservicelog where dw=?")){
			ps.setString(1,dw);
			ResultSet r=ps.executeQuery();
			r.next();
			return r.getString(1)+","+r.getString(2)+","+r.getString(3)+","+r.getInt(4);
		}
	}

	@Test
	public void dispatchesToHandlerAndLogs() throws Exception {
		JsonNode reply=om.readTree(qqi.fetchData(request("rows")));
		assertEquals(dw,reply.get("data").get(0).get("dw").asText());
		// The expected row has the loopback caller, the type, no description and a count of 1,
		// matching the single row RowsTi added.
		assertEquals("127.0.0.1,rows,null,1",log());
	}

	@Test
	public void failuresAnswerWithCodes() throws Exception {
		// An empty type, an unknown type and a handler exception each come back as a description
		// code rather than a fault.
		assertEquals("@type_null",call(""));
		assertEquals("@type_err",call("none"));
		assertEquals("@server_failed:boom",call("fail"));
	}

	@Test
	public void callerNotAllowedIsRefused() throws Exception {
		int calls=RowsTi.calls;
		// Because CKIP reads ComFactory.ips on every call, this refuses the next request; the
		// finally block restores the value so later tests are not refused.
		ComFactory.ips="10.0.0.1";
		try {
			assertEquals("@vali_failed",call("rows"));
		} finally {
			ComFactory.ips="127.0.0.1";
		}
		// An unchanged count shows that the refused call never reached the handler.
		assertEquals(calls,RowsTi.calls);
		assertEquals("127.0.0.1,rows,@vali_failed,0",log());
	}

	@Test
	public void gzipRequestGetsGzipReply() throws Exception {
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		GZIPOutputStream gz=new GZIPOutputStream(b);
		gz.write(request("rows").getBytes("UTF-8"));
		gz.close();
		// The reply is gzip bytes, so it is decompressed before parsing.
		JsonNode reply=om.readTree(new GZIPInputStream(new ByteArrayInputStream(qqi.fetchGzipData(b.toByteArray()))));
		assertEquals(dw,reply.get("data").get(0).get("dw").asText());
	}
}
