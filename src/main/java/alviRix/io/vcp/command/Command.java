package alviRix.io.vcp.command;


// SKELETON (issue 3): a placeholder so that the tree compiles; the issue replaces it.
public abstract class Command {

    protected int responseSize;
    protected int numeroDeTrame = 1;
    protected int commande;
    protected byte[] txData;

    public byte[] getTxBuffer() { return null; }
    public byte[] getRxBuffer() { return new byte[responseSize]; }
    public void setRxBuffer(byte[] rxBuffer) { }
    public CommandResponse getCommandResponse() { return null; }
    public void setCommandParameter(Object parameter) { }
    public byte[] getTxData() { return null; }
    public void setNumeroDeTrame(int numeroDeTrame) { this.numeroDeTrame = numeroDeTrame; }
    protected void checkCommandResponse(CommandResponse cmdResponse) { }
    protected byte encodeBooleanValue(boolean value) { return (byte) (value ? 1 : 0); }
}
