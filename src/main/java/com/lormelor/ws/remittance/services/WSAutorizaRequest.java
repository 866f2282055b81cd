/*
 * Holds the fifteen transaction fields that autorizar takes after the token, as plain strings with
 * one getter and setter pair per field and no checks or conversions.
 */
package com.lormelor.ws.remittance.services;

/**
 * Package-private, so only classes in this package can create it.
 */
class WSAutorizaRequest {

    /**
     * Fields are capitalized, but JavaBeans introspection lowercases the first letter of a
     * getter's suffix, so getCanal exposes a property named canal rather than Canal.
     */
    private String Canal;
    /**
     * Values are kept exactly as given; null and empty strings are both accepted, leaving any
     * validation, such as the null and empty checks autorizar applies to the type pair, to the
     * caller.
     */
    private String TipoTransaccion;
    private String SubTipoTransaccion;
    private String SecuenciaTransaccion;
    private String FechaTransaccion;
    private String HoraTransaccion;
    private String Comercio;
    private String Terminal;
    private String ModoIngreso;
    private String Tarjeta;
    private String FechaExpiracion;
    /**
     * The accented letter is a legal Java identifier character and also appears in the accessor
     * names, so any caller or mapping must use the accented spelling; the unaccented
     * CodigoSeguridad below is a separate field.
     */
    private String CódigoSeguridadBanda;
    private String CodigoSeguridad;
    private String CodigoMoneda;
    private String Importe;

    public String getCanal() {
        return Canal;
    }

    public void setCanal(String Canal) {
        this.Canal = Canal;
    }

    public String getTipoTransaccion() {
        return TipoTransaccion;
    }

    public void setTipoTransaccion(String TipoTransaccion) {
        this.TipoTransaccion = TipoTransaccion;
    }

    public String getSubTipoTransaccion() {
        return SubTipoTransaccion;
    }

    public void setSubTipoTransaccion(String SubTipoTransaccion) {
        this.SubTipoTransaccion = SubTipoTransaccion;
    }

    public String getSecuenciaTransaccion() {
        return SecuenciaTransaccion;
    }

    public void setSecuenciaTransaccion(String SecuenciaTransaccion) {
        this.SecuenciaTransaccion = SecuenciaTransaccion;
    }

    public String getFechaTransaccion() {
        return FechaTransaccion;
    }

    public void setFechaTransaccion(String FechaTransaccion) {
        this.FechaTransaccion = FechaTransaccion;
    }

    public String getHoraTransaccion() {
        return HoraTransaccion;
    }

    public void setHoraTransaccion(String HoraTransaccion) {
        this.HoraTransaccion = HoraTransaccion;
    }
    public String getComercio() {
        return Comercio;
    }

    public void setComercio(String Comercio) {
        this.Comercio = Comercio;
    }
    public String getTerminal() {
        return Terminal;
    }

    public void setTerminal(String Terminal) {
        this.Terminal = Terminal;
    }
    public String getModoIngreso() {
        return ModoIngreso;
    }

    public void setModoIngreso(String ModoIngreso) {
        this.ModoIngreso = ModoIngreso;
    }
    public String getTarjeta() {
        return Tarjeta;
    }

    public void setTarjeta(String Tarjeta) {
        this.Tarjeta = Tarjeta;
    }
    public String getFechaExpiracion() {
        return FechaExpiracion;
    }

    public void setFechaExpiracion(String FechaExpiracion) {
        this.FechaExpiracion = FechaExpiracion;
    }
    /**
     * Returns whatever the setter last stored, or null if it was never set.
     */
    public String getCódigoSeguridadBanda() {
        return CódigoSeguridadBanda;
    }

    public void setCódigoSeguridadBanda(String CódigoSeguridadBanda) {
        this.CódigoSeguridadBanda = CódigoSeguridadBanda;
    }
    public String getCodigoSeguridad() {
        return CodigoSeguridad;
    }

    public void setCodigoSeguridad(String CodigoSeguridad) {
        this.CodigoSeguridad = CodigoSeguridad;
    }
    public String getCodigoMoneda() {
        return CodigoMoneda;
    }

    public void setCodigoMoneda(String CodigoMoneda) {
        this.CodigoMoneda = CodigoMoneda;
    }
    public String getImporte() {
        return Importe;
    }

    public void setImporte(String Importe) {
        this.Importe = Importe;
    }
}
