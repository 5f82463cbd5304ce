/*
 * Serves the QQi web service. It parses a JSON request into IParam and replaces the ip with the
 * caller's remote address from the HTTP exchange. It then passes the request to DBServer.MAIN,
 * saves a log entry through the shared CIp and returns the reply as JSON. fetchGzipData wraps the
 * same path in gzip decoding and encoding, and main publishes the endpoint.
 */
package com.velsatix.svs.imp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.xml.ws.developer.JAXWSProperties;
import com.velsatix.common.ComFactory;
import com.velsatix.svs.inf.IPMO;
import com.velsatix.svs.inf.QQi;
import com.velsatix.svs.model.IParam;
import com.velsatix.svs.model.Webservicelog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;

/**
 * The QQi web service: hands each request to DBServer.MAIN, logs the reply and answers it in JSON.
 */
@WebService(endpointInterface="com.velsatix.svs.inf.QQi")
public class QQiImp implements QQi {
	
	/**
	 * A Jackson ObjectMapper can be shared by concurrent requests once configured, so one static
	 * instance serves every call.
	 */
	private static final ObjectMapper om=new ObjectMapper();
	/**
	 * The JAX-WS runtime injects this context, which gives access to the current request's message
	 * context.
	 */
	@Resource
	private WebServiceContext ctx;

	@Override
	public String fetchData(String content) {
		try {
			IParam param=om.readValue(content,IParam.class);
			HttpExchange ex=(HttpExchange)ctx.getMessageContext().get(JAXWSProperties.HTTP_EXCHANGE);
			// Any ip sent in the JSON is overwritten here, so allow-list checks always see the
			// real remote address.
			param.setIp(ex.getRemoteAddress().getAddress().getHostAddress());
			IPMO ipo=DBServer.MAIN(param);
			Webservicelog log=Webservicelog.buildLog(ipo);
			// The log stores the raw request text as received, not the parsed object.
			log.setJson(content);
			ComFactory.getCip().saveLog(log);
			return om.writeValueAsString(ipo);
		} catch (IOException e) {
			throw new WebServiceException(e);
		}
	}

	@Override
	public byte[] fetchGzipData(byte[] gzipContent) {
		try {
			InputStream in=new GZIPInputStream(new ByteArrayInputStream(gzipContent));
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] b=new byte[4096];
			for(int n;(n=in.read(b))>0;)out.write(b,0,n);
			// The decompressed bytes are decoded as UTF-8, so clients must compress UTF-8 text.
			String reply=fetchData(out.toString("UTF-8"));
			// reset drops the request bytes so the same buffer can collect the compressed reply.
			out.reset();
			GZIPOutputStream gz=new GZIPOutputStream(out);
			gz.write(reply.getBytes("UTF-8"));
			// Closing writes the gzip trailer; reading the buffer before this would give an
			// incomplete stream.
			gz.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new WebServiceException(e);
		}
	}

	/**
	 * The start: publishes the service at args[0], default http://127.0.0.1:8080/svs.
	 */
	public static void main(String[] args) {
		String address=args.length>0?args[0]:"http://127.0.0.1:8080/svs";
		Endpoint.publish(address,new QQiImp());
		System.out.println("QQi listens at "+address+"?wsdl");
	}
}
